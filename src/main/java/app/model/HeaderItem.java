package app.model;

/**
 * A cast member on the details screen: text is the name shown on the card.
 */
public class HeaderItem {
    public String id;
    public String text;

    public HeaderItem(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
