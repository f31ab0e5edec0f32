/*
 * Inflates the settings_dialog layout and finds its views once, keeping them in final fields; the
 * private constructor makes inflate the only way to get one. No parent is passed, so layout_
 * attributes on the root element are not applied to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ali.royaltv.R;

/** Views of the settings dialog layout, shared by SettingsDialog and ConfirmDialog. */
public final class SettingsDialogBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView okButton;
    public final TextView versionText;
    public final TextView updatesToggle;
    public final TextView syncToggle;
    public final Spinner spinner;
    /** Holds R.id.update_status and R.id.check_update_progress, which the update check looks up in it. */
    public final ViewGroup actionButton;

    private SettingsDialogBinding(ConstraintLayout root) {
        this.root = root;
        // An id absent from this layout leaves its field null, and nothing here checks it.
        this.title = root.findViewById(R.id.settings_title);
        this.okButton = root.findViewById(R.id.settings_ok);
        this.versionText = root.findViewById(R.id.settings_version);
        this.updatesToggle = root.findViewById(R.id.settings_updates);
        this.syncToggle = root.findViewById(R.id.settings_sync);
        this.spinner = root.findViewById(R.id.settings_spinner);
        this.actionButton = root.findViewById(R.id.settings_action);
    }

    public static SettingsDialogBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // throws ClassCastException here.
        return new SettingsDialogBinding((ConstraintLayout) inflater.inflate(R.layout.settings_dialog, null, false));
    }
}
