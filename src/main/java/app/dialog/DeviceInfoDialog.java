/*
 * Builds a side panel for one channel from the live_channel_options layout. Its views are bound by
 * hand into a DeviceInfoBinding, and construction fails fast when any of them is missing. It fills
 * the channel name, description and logo, a favorite label and device fields (MAC, serial, Android
 * release, model), then wires the buttons to MenuClickListener, ActionClickListener and
 * ButtonClickListener. MenuClickListener shares the binding and the showingDeviceInfo flag with
 * this dialog to swap between the menu and the device panel. The window sits on one side, 35% of
 * the screen wide and full height.
 */
package app.dialog;

import kotlin.text.StringsKt;

import app.jobs.ActionClickListener;
import app.jobs.ButtonClickListener;

import app.database.DatabaseHelper;

import model.Channel;

import app.binding.DeviceInfoBinding;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.jobs.BaseActivity;

import com.ali.royaltv.R;
import com.bumptech.glide.RequestManager;

/** Side dialog showing the current channel, navigation buttons and a device information panel. */
public final class DeviceInfoDialog extends Dialog {

   /**
    * Shared with MenuClickListener, which reads these views on each click to show or hide them.
    */
   public final DeviceInfoBinding binding;
   public final DatabaseHelper resolver;
   /**
    * False while the menu is shown and true while the device panel is shown. MenuClickListener
    * sets it for any kind other than 0, 1 and 2, and clears it in kind 0.
    */
   public boolean showingDeviceInfo;

   public DeviceInfoDialog(final BaseActivity activity, final Channel channel) {
      super(activity);

      View rootView = LayoutInflater.from(activity).inflate(R.layout.live_channel_options, null, false);
      int viewId = R.id.options_favorite;
      // Each lookup is nested in the previous null check. viewId is set to the id about to be
      // looked up, or in an else branch after a lookup fails, so when the chain breaks the
      // exception below names the first missing view.
      TextView typeText = (TextView) rootView.findViewById(R.id.options_favorite);
      if (typeText != null) {
         viewId = R.id.options_aspect;
         // The options_aspect view is kept as backButton and is never put into the binding; it
         // only gets its own listener further down.
         TextView backButton = (TextView) rootView.findViewById(R.id.options_aspect);
         if (backButton != null) {
            viewId = R.id.options_back;
            TextView detailsButton = (TextView) rootView.findViewById(R.id.options_back);
            if (detailsButton != null) {
               viewId = R.id.options_device;
               TextView infoButton = (TextView) rootView.findViewById(R.id.options_device);
               if (infoButton != null) {
                  viewId = R.id.options_movies;
                  TextView moviesButton = (TextView) rootView.findViewById(R.id.options_movies);
                  if (moviesButton != null) {
                     viewId = R.id.options_series;
                     TextView seriesButton = (TextView) rootView.findViewById(R.id.options_series);
                     if (seriesButton != null) {
                        viewId = R.id.options_logo;
                        ImageView logoImage = (ImageView) rootView.findViewById(R.id.options_logo);
                        if (logoImage != null) {
                           viewId = R.id.options_device_panel;
                           LinearLayout detailsLayout = (LinearLayout) rootView.findViewById(R.id.options_device_panel);
                           if (detailsLayout != null) {
                              viewId = R.id.options_mac;
                              TextView idText = (TextView) rootView.findViewById(R.id.options_mac);
                              if (idText != null) {
                                 TextView modelText = (TextView) rootView.findViewById(R.id.options_model);
                                 if (modelText != null) {
                                    TextView releaseText = (TextView) rootView.findViewById(R.id.options_android);
                                    if (releaseText != null) {
                                       TextView ipText = (TextView) rootView.findViewById(R.id.options_serial);
                                       if (ipText != null) {
                                          TextView nameText = (TextView) rootView.findViewById(R.id.options_name);
                                          if (nameText != null) {
                                             TextView descText = (TextView) rootView.findViewById(R.id.options_description);
                                             if (descText != null) {
                                                ConstraintLayout layout = (ConstraintLayout) rootView;
                                                // The binding is filled field by field. logoImage
                                                // and the options_aspect view stay out of it, so
                                                // listeners cannot reach them through the binding.
                                                DeviceInfoBinding binding = new DeviceInfoBinding(0);
                                                binding.typeText = typeText;
                                                binding.detailsButton = detailsButton;
                                                binding.infoButton = infoButton;
                                                binding.moviesButton = moviesButton;
                                                binding.seriesButton = seriesButton;
                                                binding.detailsLayout = detailsLayout;
                                                binding.idText = idText;
                                                binding.modelText = modelText;
                                                binding.releaseText = releaseText;
                                                binding.ipText = ipText;
                                                binding.nameText = nameText;
                                                binding.descText = descText;

                                                this.binding = binding;
                                                this.resolver = DatabaseHelper.getInstance(activity);
                                                this.setContentView(layout);

                                                // Kind 0 closes the device panel when it is open and
                                                // otherwise dismisses the dialog.
                                                detailsButton.setOnClickListener(new MenuClickListener(this, activity, 0));
                                                // A null channel shows a fixed fallback text instead
                                                // of a name; the same text is used when the
                                                // description is missing.
                                                nameText.setText(channel != null ? channel.name : "غير معروف");

                                                String channelId;
                                                Integer parsed;
                                                // Channel ids are strings. A numeric id such as "42"
                                                // becomes 42, while a null channel, a null id or a
                                                // non-numeric id like "a7" all give 0. The favorite
                                                // check below then uses 0 like any other number.
                                                int channelNumber = channel != null && (channelId = channel.id) != null && (parsed = StringsKt.toIntOrNull(channelId)) != null ? parsed.intValue() : 0;

                                                String buttonText = this.resolver.isChannelFavorite(channelNumber) ? activity.getString(R.string.add_fav) : activity.getString(R.string.remove_fav);
                                                typeText.setText(buttonText);

                                                // The same device fields are filled again by
                                                // MenuClickListener each time the panel is opened.
                                                idText.setText(activity.getString(R.string.options_mac_label) + " : " + app.util.DeviceIdentity.macAddress());
                                                ipText.setText(activity.getString(R.string.options_serial_label) + " : " + app.util.DeviceIdentity.serialNumber(activity));
                                                releaseText.setText(activity.getString(R.string.options_android_label) + " : " + Build.VERSION.RELEASE);
                                                modelText.setText(activity.getString(R.string.options_model_label) + " : " + Build.MODEL);

                                                String description = "غير معروف";
                                                if (channel != null && channel.description != null) {
                                                   description = channel.description;
                                                }
                                                descText.setText(description);


                                                RequestManager manager = com.bumptech.glide.Glide.with(activity);
                                                String imageUrl = channel != null ? channel.logo : null;
                                                // Glide loads the logo URL into logoImage scaled
                                                // with fitCenter; a null channel passes a null URL
                                                // to load.
                                                manager.asDrawable().load(imageUrl).fitCenter().into(logoImage);

                                                typeText.setOnClickListener(new ActionClickListener(channel, this, activity, 4));
                                                // Kinds 1 and 2 open the movies and series lists,
                                                // and kind 3 opens the device panel. The two
                                                // MenuClickListener constructors differ only in
                                                // argument order.
                                                moviesButton.setOnClickListener(new MenuClickListener(activity, this, 1));
                                                seriesButton.setOnClickListener(new MenuClickListener(activity, this, 2));
                                                backButton.setOnClickListener(new ButtonClickListener(5, activity));
                                                infoButton.setOnClickListener(new MenuClickListener(this, activity, 3));

                                                Window window = this.getWindow();
                                                if (window != null) {
                                                   Window current = this.getWindow();
                                                   WindowManager.LayoutParams attributes;
                                                   if (current != null && (attributes = current.getAttributes()) != null) {
                                                      // A layout direction of 1 means right-to-left; that
                                                      // case gets START and every other case gets END.
                                                      boolean isRtl = activity.getResources().getConfiguration().getLayoutDirection() == 1;
                                                      attributes.gravity = isRtl ? Gravity.START : Gravity.END;
                                                   } else {
                                                      attributes = null;
                                                   }
                                                   window.setAttributes(attributes);
                                                }

                                                Window w = this.getWindow();
                                                if (w != null) {
                                                   // Width is 35% of the screen width cut to an int, so
                                                   // 1920 px gives 672. Height is the full screen
                                                   // height in pixels.
                                                   w.setLayout(
                                                           (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.35),
                                                           activity.getResources().getDisplayMetrics().heightPixels
                                                   );
                                                }
                                                // Returning skips the throw below, so the throw is
                                                // reached only when a lookup failed.
                                                return;
                                             }
                                             viewId = R.id.options_description;
                                          } else viewId = R.id.options_name;
                                       } else viewId = R.id.options_serial;
                                    } else viewId = R.id.options_android;
                                 } else viewId = R.id.options_model;
                              } else viewId = R.id.options_mac;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns viewId into its full resource name for the message, for example the
      // options_mac entry when that view is absent.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
   }
}
