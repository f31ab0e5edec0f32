/*
 * Drives the two-state settings dialog through its shared showingDetails flag. False shows the
 * settings view, and true shows a logout confirmation built in the same views. Kind 0, on the
 * title, enters the confirmation, or once inside it runs the dialog's listener. Kind 1, on the ok
 * view, leaves the confirmation by restoring the settings view, and otherwise hides the dialog.
 */
package app.dialog;

import app.binding.SettingsDialogBinding;
import app.jobs.ViewClickLambda;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.ali.royaltv.R;

import kotlin.jvm.internal.Intrinsics;

/** Handles the buttons of the settings dialog, switching between the settings view and the details view. */
public final class InfoToggleListener implements View.OnClickListener {

   public final SettingsDialog dialog;
   public final int kind;
   public final Context context;

   public InfoToggleListener(SettingsDialog dialog, Context context, int kind) {
      super();
      this.kind = kind;
      this.dialog = dialog;
      this.context = context;
   }

   @Override
   public final void onClick(View view) {

      // Any kind other than 0 takes the default branch.
      switch (this.kind) {
         case 0: {
            SettingsDialog dialog = this.dialog;
            SettingsDialogBinding binding = dialog.binding;
            if (dialog.showingDetails) {
               // listener may still be null; then a confirming click does nothing and the dialog
               // stays in the confirmation view.
               ViewClickLambda listener = this.dialog.listener;
               if (listener != null) {
                  // Throws when the click arrives with a null view, before the listener runs.
                  Intrinsics.checkNotNull(view);
                  listener.invoke(view);
               }
            } else {
               TextView versionText = (TextView) binding.versionText;
               Context context = this.context;
               versionText.setText(context.getString(R.string.settings_logout_message));
               TextView title = (TextView) binding.title;
               title.setText(context.getString(R.string.confirm_logout));
               TextView okButton = binding.okButton;
               okButton.setText(context.getString(R.string.dialog_cancel));

               binding.updatesToggle.setVisibility(View.GONE);
               binding.syncToggle.setVisibility(View.GONE);
               ((Spinner) binding.spinner).setVisibility(View.GONE);
               binding.actionButton.setVisibility(View.GONE);

               // Set last, so the next title click confirms and the next ok click returns to
               // settings.
               dialog.showingDetails = true;
            }
            return;
         }

         default: {
            SettingsDialog dialog = this.dialog;
            SettingsDialogBinding binding = dialog.binding;
            if (dialog.showingDetails) {
               TextView versionText = (TextView) binding.versionText;
               Context context = this.context;
               String appName = context.getString(R.string.settings_version);
               String versionName;
               try {
                  // A null versionName and a missing package both fall back to 0.0.0.
                  versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                  if (versionName == null) {
                     versionName = "0.0.0";
                  }
               } catch (PackageManager.NameNotFoundException e) {
                  versionName = "0.0.0";
               }
               versionText.setText(appName + ": " + versionName);
               // Only the updates label is refreshed here; the sync label keeps whatever text it
               // already had.
               dialog.updateUpdatesLabel();

               TextView title = (TextView) binding.title;
               title.setText(context.getString(R.string.settings_logout));
               TextView okButton = binding.okButton;
               okButton.setText(context.getString(R.string.settings_close));

               binding.updatesToggle.setVisibility(View.VISIBLE);
               binding.syncToggle.setVisibility(View.VISIBLE);
               ((Spinner) binding.spinner).setVisibility(View.VISIBLE);
               binding.actionButton.setVisibility(View.VISIBLE);

               dialog.showingDetails = false;
            } else {
               // hide only makes the dialog invisible, so the same object can be shown again;
               // dismiss is not used.
               dialog.hide();
            }
         }
      }
   }

}
