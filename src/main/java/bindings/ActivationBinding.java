/*
 * Keeps the activation screen's views as final fields; SharedFocusListener kind 0 reads
 * activateLabel from it on every focus change, so the binding must exist before focus first moves.
 */
package bindings;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the activation screen (layout activation_main), in the order ActivationActivity looks them up.
 */
public final class ActivationBinding {
    public final LinearLayout root;
    public final FrameLayout loadingView;
    public final EditText codeInput;
    public final TextView deviceInfoView;
    public final TextView errorText;
    public final FrameLayout activateButton;
    public final TextView activateLabel;

    /**
     * deviceInfoView and errorText are adjacent TextViews, so swapping them at the call site
     * compiles and crosses the views.
     */
    public ActivationBinding(LinearLayout root, FrameLayout loadingView, EditText codeInput, TextView deviceInfoView,
            TextView errorText, FrameLayout activateButton, TextView activateLabel) {
        this.root = root;
        this.loadingView = loadingView;
        this.codeInput = codeInput;
        this.deviceInfoView = deviceInfoView;
        this.errorText = errorText;
        this.activateButton = activateButton;
        this.activateLabel = activateLabel;
    }
}
