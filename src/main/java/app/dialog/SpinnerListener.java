package app.dialog;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.jobs.UserManager;

/** Item selection listener of the settings spinner; kind 0 stores the choice. */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {

   public final int kind;
   public final Object target;

   public SpinnerListener(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      // Kind 0, the only one constructed, needs a SettingsDialog.
      switch (this.kind) {
         case 0:
            // Position 0 is not a stored choice; stored values are shifted down by one.
            if (position > 0) {
               UserManager settings = ((SettingsDialog) this.target).settings;
               SharedPreferences.Editor editor = (SharedPreferences.Editor) settings.editor;
               // For example, position 3 stores 2. SettingsDialog adds the one back when it
               // restores the selection.
               editor.putInt((String) settings.key, position - 1);
               editor.apply();
            }
            return;

      }
   }

   /**
    * Nothing is stored when the selection clears, so the last saved value stays.
    */
   @Override
   public final void onNothingSelected(AdapterView parent) {
   }

}
