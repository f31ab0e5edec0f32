/*
 * Holds typed references to every view of the live screen so LiveActivity reaches them without
 * repeated lookups. These cover the categories and channels grids, the search box, the side and
 * search panels, the header, the info bar, and the player area with its overlay and offline state.
 * Twenty-one views arrive through the constructor, and the other three are found under root when
 * the binding is built.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.ui.PlayerView;

import bindings.InfoPanelBinding;

import com.ali.royaltv.R;

/** Views of the live screen layout, looked up once by LiveActivity.inflateBinding. */
public final class LiveBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final VerticalGridView categoriesList;
    /**
     * A nested binding for the information panel, built by the caller before this one.
     */
    public final InfoPanelBinding infoPanel;
    public final VerticalGridView channelsList;
    public final TextView channelName;
    public final TextView channelCount;
    public final TextView liveTitle;
    public final TextView subtitleText;
    public final EditText searchInput;
    /**
     * The live preview player; DeviceInfoDialogTest reads its resize mode after the aspect option
     * cycles it.
     */
    public final PlayerView playerView;
    public final ConstraintLayout overlayLayout;
    public final TextView modeLabel;
    public final ImageView headerImage;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final LinearLayout infoBar;
    public final ConstraintLayout searchPanel;
    public final ConstraintLayout sidePanel;
    public final FrameLayout playerFrame;
    public final ConstraintLayout playerLayout;
    public final ImageView offlineIcon;
    public final TextView offlineMessage;
    public final TextView programText;

    public LiveBinding(ConstraintLayout root, ImageView backButton, VerticalGridView categoriesList,
            InfoPanelBinding infoPanel, VerticalGridView channelsList, TextView channelName,
            TextView channelCount, TextView liveTitle, TextView subtitleText, EditText searchInput,
            PlayerView playerView, ConstraintLayout overlayLayout, TextView modeLabel,
            ImageView headerImage, TextView headerTitle, TextView headerSubtitle, LinearLayout infoBar,
            ConstraintLayout searchPanel, ConstraintLayout sidePanel, FrameLayout playerFrame,
            ConstraintLayout playerLayout) {
        // Every field is final and set once, so a re-inflated layout needs a new LiveBinding.
        this.root = root;
        this.backButton = backButton;
        this.categoriesList = categoriesList;
        this.infoPanel = infoPanel;
        this.channelsList = channelsList;
        this.channelName = channelName;
        this.channelCount = channelCount;
        this.liveTitle = liveTitle;
        this.subtitleText = subtitleText;
        this.searchInput = searchInput;
        this.playerView = playerView;
        this.overlayLayout = overlayLayout;
        this.modeLabel = modeLabel;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.infoBar = infoBar;
        this.searchPanel = searchPanel;
        this.sidePanel = sidePanel;
        this.playerFrame = playerFrame;
        this.playerLayout = playerLayout;
        // The offline indicator and the programme line have no constructor argument; they are
        // looked up in the root like the rest of the layout.
        this.offlineIcon = root.findViewById(R.id.offline_icon);
        this.offlineMessage = root.findViewById(R.id.offline_message);
        this.programText = root.findViewById(R.id.program_text);
    }
}
