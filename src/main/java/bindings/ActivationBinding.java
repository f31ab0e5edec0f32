package bindings;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the activation screen (layout 0x7f0e001c), in the order ActivationActivity looks them up.
 * The Kotlin jobs reach the same views under their own names: the loading frame is also
 * loadingContainer/loadingOverlay, the button submitButton, and its label hintText/statusText/g.
 */
public final class ActivationBinding {
    public final LinearLayout root;
    public final FrameLayout loadingView;
    public final FrameLayout loadingContainer;
    public final FrameLayout loadingOverlay;
    public final EditText codeInput;
    public final TextView deviceInfoView;
    public final TextView errorText;
    public final FrameLayout activateButton;
    public final FrameLayout submitButton;
    public final TextView activateLabel;
    public final TextView hintText;
    public final TextView statusText;
    public final TextView g;

    public ActivationBinding(LinearLayout root, FrameLayout loadingView, EditText codeInput, TextView deviceInfoView,
            TextView errorText, FrameLayout activateButton, TextView activateLabel) {
        this.root = root;
        this.loadingView = loadingView;
        this.loadingContainer = loadingView;
        this.loadingOverlay = loadingView;
        this.codeInput = codeInput;
        this.deviceInfoView = deviceInfoView;
        this.errorText = errorText;
        this.activateButton = activateButton;
        this.submitButton = activateButton;
        this.activateLabel = activateLabel;
        this.hintText = activateLabel;
        this.statusText = activateLabel;
        this.g = activateLabel;
    }
}
