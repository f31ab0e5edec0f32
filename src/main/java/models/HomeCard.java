/*
 * Immutable values for one card: two colours, title, subtitle, an icon resource and the type code
 * that decides where the card leads.
 */
package models;

/** One home-screen card; type 1 is live, 2 movies, 3 series (read by NavigationActionLambda). */
public final class HomeCard {
    public final int type;
    public final int startColor;
    public final int endColor;
    public final String title;
    public final String subtitle;
    public final int iconRes;

    public HomeCard(int type, int startColor, int endColor, String title, String subtitle, int iconRes) {
        this.type = type;
        this.startColor = startColor;
        this.endColor = endColor;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
    }
}
