/*
 * Flips one boolean in the settings dialog's preferences on each click. Kind 0 flips
 * updates_enabled and any other kind flips sync_enabled, then the matching label is refreshed.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.view.View;

/** Toggles boolean preferences between enabled and disabled states and updates UI */
public final class PrefToggleListener implements View.OnClickListener {

   public final SettingsDialog dialog;
   public final int kind;

   public PrefToggleListener(SettingsDialog dialog, int kind) {
      super();
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {

      switch (this.kind) {
         case 0: {
            SharedPreferences prefs = this.dialog.prefs;
            // A missing key reads as false, so the first click stores true. apply updates the
            // in-memory value at once, so the label refresh below already sees the new value.
            boolean current = prefs.getBoolean("updates_enabled", false);
            prefs.edit().putBoolean("updates_enabled", !current).apply();

            this.dialog.updateUpdatesLabel();
            return;
         }

         default: {
            SharedPreferences prefs = this.dialog.prefs;
            boolean current = prefs.getBoolean("sync_enabled", false);
            prefs.edit().putBoolean("sync_enabled", !current).apply();

            this.dialog.updateSyncLabel();
         }
      }
   }

}
