package app.dialog;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import app.cards.EpisodeCardBinding;
import app.widget.DropdownOwner;
import app.widget.DropdownPopup;

/** Item selection listener shared by the settings spinner, a dropdown list and a search view; the kind selects the target. */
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
      // The kind decides how target is cast: 0 needs a SettingsDialog, 1 a DropdownOwner and any
      // other value a SearchView. A mismatch throws ClassCastException.
      switch (this.kind) {
         case 0:
            // Position 0 is not a stored choice; stored values are shifted down by one.
            if (position > 0) {
               EpisodeCardBinding settings = ((SettingsDialog) this.target).settings;
               SharedPreferences.Editor editor = (SharedPreferences.Editor) settings.editor;
               // For example, position 3 stores 2. SettingsDialog adds the one back when it
               // restores the selection.
               editor.putInt((String) settings.key, position - 1);
               editor.apply();
            }
            return;

         case 1:
            // -1 is AdapterView.INVALID_POSITION. When no dropdown list is set, nothing happens.
            if (position != -1) {
               DropdownPopup list = ((DropdownOwner) this.target).dropdownList;
               if (list != null) {
                  list.setListSelectionHidden(false);
               }
            }
            return;

         default:
            SearchView searchView = (SearchView) this.target;
            searchView.o(position);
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
