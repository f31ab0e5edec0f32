/*
 * Plain mutable pair of an id and a display string; both fields can be reassigned after
 * construction.
 */
package app.model;

/**
 * A cast member on the details screen: text is the name shown on the card.
 */
public class CastMember {
    public String id;
    public String text;

    public CastMember(String id, String text) {
        this.id = id;
        this.text = text;
    }
}
