/*
 * Final fields set once by the constructor; callers update the panel through these views instead
 * of looking them up.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The live screen's channel info panel (logo, name, position, programme text). */
public final class InfoPanelBinding {
    public final LinearLayout root;
    public final ImageView channelLogo;
    public final TextView channelNameText;
    public final TextView channelIndexText;
    public final TextView epgText;

    /**
     * The three TextView arguments are adjacent, so their order at the call site decides which
     * text lands where.
     */
    public InfoPanelBinding(LinearLayout root, ImageView channelLogo, TextView channelNameText,
            TextView channelIndexText, TextView epgText) {
        this.root = root;
        this.channelLogo = channelLogo;
        this.channelNameText = channelNameText;
        this.channelIndexText = channelIndexText;
        this.epgText = epgText;
    }
}
