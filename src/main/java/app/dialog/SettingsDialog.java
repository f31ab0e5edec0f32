/*
 * Builds the settings dialog from SettingsDialogBinding and holds the state its listeners share:
 * the binding, the AppSettings preferences, the showingDetails flag and an external listener. The
 * constructor fills the version line and toggle labels, fills the spinner from a string array and
 * selects the saved choice. It then attaches InfoToggleListener, PrefToggleListener,
 * SpinnerListener and ButtonClickListener instances. Those listeners call the two label methods
 * again whenever a flag changes.
 */
package app.dialog;

import app.binding.SettingsDialogBinding;
import app.jobs.ButtonClickListener;
import app.jobs.UserManager;
import app.jobs.ViewClickLambda;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ali.royaltv.R;

import kotlin.jvm.internal.Intrinsics;

/** Settings dialog with update and sync toggles and a spinner whose choice is kept in preferences. */
public final class SettingsDialog extends Dialog {

   public final UserManager settings;
   public final SettingsDialogBinding binding;
   public final SharedPreferences prefs;
   /**
    * False shows the settings view; InfoToggleListener sets it true for the logout confirmation.
    */
   public boolean showingDetails = false;
   /**
    * Assigned from outside after construction; while it is null, confirming logout in
    * InfoToggleListener does nothing.
    */
   public ViewClickLambda listener;

   public SettingsDialog(final Context context, UserManager settings) {
      super(context);
      this.settings = settings;
      SettingsDialogBinding binding = SettingsDialogBinding.inflate(LayoutInflater.from(context));
      this.binding = binding;
      // Mode 0 is MODE_PRIVATE. These preferences hold updates_enabled and sync_enabled, while the
      // spinner choice lives in the UserManager's own preferences.
      SharedPreferences sharedPreferences = context.getSharedPreferences("AppSettings", 0);
      Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
      this.prefs = sharedPreferences;

      this.setContentView((ConstraintLayout) binding.root);

      String appName = context.getString(R.string.settings_version);
      String versionName;
      try {
         versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
         if (versionName == null) {
            versionName = "0.0.0";
         }
      } catch (PackageManager.NameNotFoundException e) {
         versionName = "0.0.0";
      }
      ((TextView) binding.versionText).setText(appName + " " + versionName);
      this.updateUpdatesLabel();
      this.updateSyncLabel();

      TextView title = (TextView) binding.title;
      title.setText(context.getString(R.string.settings_logout));
      TextView okButton = binding.okButton;
      okButton.setText(context.getString(R.string.settings_close));

      binding.updatesToggle.setVisibility(View.VISIBLE);
      binding.syncToggle.setVisibility(View.VISIBLE);
      Spinner spinner = (Spinner) binding.spinner;
      spinner.setVisibility(View.VISIBLE);
      binding.actionButton.setVisibility(View.VISIBLE);

      ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
         context, R.array.settings_choices, R.layout.settings_spinner_item
      );
      Intrinsics.checkNotNullExpressionValue(adapter, "createFromResource(...)");
      adapter.setDropDownViewResource(R.layout.settings_spinner_dropdown_item);
      spinner.setAdapter(adapter);
      // The stored choice is shifted up by one to give the spinner position. Stored 0, which is
      // also the default when nothing is saved, selects position 1, and stored 2 selects position
      // 3. SpinnerListener subtracts one when saving and never saves position 0.
      spinner.setSelection(((SharedPreferences) settings.preferences).getInt((String) settings.key, 0) + 1);

      // Attached after setSelection; if it fires for that initial selection, it writes the same
      // value back.
      spinner.setOnItemSelectedListener(new SpinnerListener(0, this));

      title.setOnClickListener(new InfoToggleListener(this, context, 0));
      okButton.setOnClickListener(new InfoToggleListener(this, context, 1));
      binding.updatesToggle.setOnClickListener(new PrefToggleListener(this, 0));
      binding.syncToggle.setOnClickListener(new PrefToggleListener(this, 1));
      binding.actionButton.setOnClickListener(new ButtonClickListener(2, context));

      Window window = this.getWindow();
      if (window != null) {
         DisplayMetrics metrics = context.getResources().getDisplayMetrics();
         // The dialog is 55% of the screen width, so 1080 px gives 594. Height -2 is WRAP_CONTENT.
         window.setLayout((int) (metrics.widthPixels * 0.55), -2);
      }
   }

   public final void updateSyncLabel() {

      // A missing sync_enabled reads as false, so the off label shows until the toggle is first
      // clicked.
      boolean isEnabled = this.prefs.getBoolean("sync_enabled", false);
      String label = isEnabled
         ? this.getContext().getString(R.string.settings_sync_on)
         : this.getContext().getString(R.string.settings_sync_off);

      binding.syncToggle.setText(label);
   }

   public final void updateUpdatesLabel() {

      boolean isEnabled = this.prefs.getBoolean("updates_enabled", false);
      String label = isEnabled
         ? this.getContext().getString(R.string.settings_updates_on)
         : this.getContext().getString(R.string.settings_updates_off);

      binding.updatesToggle.setText(label);
   }

}
