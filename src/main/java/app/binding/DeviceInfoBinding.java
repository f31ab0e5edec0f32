/*
 * Plain holder of public view fields. The constructor assigns none of them and keeps no kind, so
 * every field is null until the dialog sets it.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of the channel options dialog, filled in by DeviceInfoDialog after its lookups. */
public final class DeviceInfoBinding {
    public TextView typeText;
    public TextView detailsButton;
    public TextView infoButton;
    public TextView moviesButton;
    public TextView seriesButton;
    public LinearLayout detailsLayout;
    public TextView idText;
    public TextView modelText;
    public TextView releaseText;
    public TextView ipText;
    public TextView nameText;
    public TextView descText;

    /** kind is the shape tag the dialog passes; this binding has only the one shape. */
    public DeviceInfoBinding(int kind) {
    }
}
