/*
 * Handles the DeviceInfoDialog buttons by kind. Kind 0 is the back button, kinds 1 and 2 open the
 * media list for movies or series, and any other kind opens the device panel. Kind 0 and the
 * default kind swap the same set of views, using the dialog's showingDeviceInfo flag to know which
 * view is up.
 */
package app.dialog;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.jobs.BaseActivity;
import app.binding.DeviceInfoBinding;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.MediaListActivity;

/** Handles the menu buttons of the device info dialog. */
public final class MenuClickListener implements View.OnClickListener {
   public final DeviceInfoDialog dialog;
   public final int kind;
   public final BaseActivity activity;

   /**
    * Both constructors store the same three fields; only the argument order differs, and
    * DeviceInfoDialog calls both.
    */
   public MenuClickListener(DeviceInfoDialog dialog, BaseActivity baseActivity, int flags) {

      this.kind = flags;
      this.dialog = dialog;
      this.activity = baseActivity;
   }

   public MenuClickListener(BaseActivity baseActivity, DeviceInfoDialog dialog, int flags) {

      this.kind = flags;
      this.activity = baseActivity;
      this.dialog = dialog;
   }


   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0: {
            DeviceInfoDialog dialog = this.dialog;
            DeviceInfoBinding binding = dialog.binding;
            // With the device panel open, back returns to the menu: it hides the panel, shows the
            // menu views again and restores the button's menu label. Otherwise back closes the
            // dialog.
            if (dialog.showingDeviceInfo) {
               dialog.showingDeviceInfo = false;
               ((LinearLayout) binding.detailsLayout).setVisibility(View.GONE);
               ((TextView) binding.moviesButton).setVisibility(View.VISIBLE);
               ((TextView) binding.seriesButton).setVisibility(View.VISIBLE);
               ((TextView) binding.typeText).setVisibility(View.VISIBLE);
               ((TextView) binding.infoButton).setVisibility(View.VISIBLE);
               ((TextView) binding.descText).setVisibility(View.VISIBLE);
               ((TextView) binding.nameText).setVisibility(View.VISIBLE);

               ((TextView) binding.detailsButton).setText(activity.getString(R.string.options_back_label));
            } else {
               dialog.dismiss();
            }
            break;
         }

         case 1: {
            BaseActivity activity = this.activity;
            Intent intent = new Intent(activity, MediaListActivity.class);

            // IS_SERIES_PAGE is false here and true in kind 2, which is the only difference
            // between the two branches.
            intent.putExtra("IS_SERIES_PAGE", false);
            activity.startActivity(intent);
            // The current activity is finished after the list starts, and the dialog is dismissed
            // too because its activity is going away.
            activity.finish();
            dialog.dismiss();
            break;
         }

         case 2: {
            BaseActivity activityToUse = this.activity;
            Intent seriesIntent = new Intent(activityToUse, MediaListActivity.class);

            seriesIntent.putExtra("IS_SERIES_PAGE", true);
            activityToUse.startActivity(seriesIntent);
            activityToUse.finish();
            dialog.dismiss();
            break;
         }

         default: {
            // The flag is set first, so the next kind 0 click restores the menu instead of
            // dismissing the dialog.
            dialog.showingDeviceInfo = true;
            // The device fields are rebuilt on every open, so MAC, serial, release and model are
            // read again each time.
            DeviceInfoBinding binding1 = this.dialog.binding;

            ((TextView) binding1.idText).setText(this.activity.getString(R.string.options_mac_label) + " : " + app.util.DeviceIdentity.macAddress());
            ((TextView) binding1.ipText).setText(this.activity.getString(R.string.options_serial_label) + " : " + app.util.DeviceIdentity.serialNumber(this.activity));
            ((TextView) binding1.releaseText).setText(this.activity.getString(R.string.options_android_label) + " : " + Build.VERSION.RELEASE);
            ((TextView) binding1.modelText).setText(this.activity.getString(R.string.options_model_label) + " : " + Build.MODEL);

            ((LinearLayout) binding1.detailsLayout).setVisibility(View.VISIBLE);

            ((TextView) binding1.moviesButton).setVisibility(View.GONE);
            ((TextView) binding1.seriesButton).setVisibility(View.GONE);
            ((TextView) binding1.typeText).setVisibility(View.GONE);
            ((TextView) binding1.infoButton).setVisibility(View.GONE);
            ((TextView) binding1.descText).setVisibility(View.GONE);
            ((TextView) binding1.nameText).setVisibility(View.GONE);

            ((TextView) binding1.detailsButton).setText(this.activity.getString(R.string.options_back_to_menu));
            break;
         }
      }
   }

}
