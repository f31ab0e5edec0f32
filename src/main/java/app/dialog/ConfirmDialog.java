/*
 * Builds an exit confirmation from the settings dialog layout. It reuses the message, title and ok
 * views and hides the toggles, spinner and action button. The ok view gets a ButtonClickListener
 * of kind 3 that holds this dialog. The status flag only picks which of two exit messages appears.
 */
package app.dialog;

import app.binding.SettingsDialogBinding;
import app.jobs.ButtonClickListener;
import app.jobs.BaseActivity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ali.royaltv.R;

/** Message dialog with a single button, built on the settings dialog layout. */
public final class ConfirmDialog extends Dialog {

   public final SettingsDialogBinding binding;

   public ConfirmDialog(final BaseActivity activity, boolean status) {
      super(activity);
      SettingsDialogBinding binding = SettingsDialogBinding.inflate(LayoutInflater.from(activity));
      TextView okButton = binding.okButton;
      TextView title = (TextView) binding.title;

      this.binding = binding;
      this.setContentView((ConstraintLayout) binding.root);

      ((TextView) this.binding.versionText).setText(status
         ? activity.getString(R.string.confirm_exit_live)
         : activity.getString(R.string.confirm_exit_main));
      title.setText(activity.getString(R.string.confirm_exit));
      okButton.setText(activity.getString(R.string.dialog_cancel));

      this.binding.updatesToggle.setVisibility(View.GONE);
      this.binding.syncToggle.setVisibility(View.GONE);
      ((Spinner) this.binding.spinner).setVisibility(View.GONE);
      this.binding.actionButton.setVisibility(View.GONE);

      okButton.setOnClickListener(new ButtonClickListener(3, this));
      // Focus starts on the title view, not on the ok view.
      title.requestFocus();


      Window window = this.getWindow();
      if (window != null) {
         DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
         // Width is 55% of the screen width cut to an int, so 1920 px gives 1056. Height -2 is
         // WRAP_CONTENT, so it follows the content.
         window.setLayout((int) (metrics.widthPixels * 0.55), -2);
      }
   }

}
