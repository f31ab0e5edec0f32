/*
 * Handles clicks for two main-screen buttons, chosen by mode. Mode 0 plays a press animation on
 * the settings button, then opens a settings dialog built with the activity's user manager and
 * sets its listener before showing it. Any other mode starts the sync screen.
 */
package app.jobs;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ali.royaltv.activities.MainActivity;
import com.ali.royaltv.activities.SyncActivity;

import app.dialog.SettingsDialog;
import binding.MainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int n) {
        this.mode = n;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0: {
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The binding must already be set when a mode-0 click arrives, or the check above
                // throws instead of animating.
                ImageView imageView = (ImageView) mainBinding.settingsButton;
                // Both axes run 1.0 to 0.9 to 1.0 over 200 ms and are started together, so the
                // button shrinks slightly and returns as one pulse.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.0f, 0.9f, 1.0f});
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.0f, 0.9f, 1.0f});
                objectAnimator.setDuration(200L);
                objectAnimator2.setDuration(200L);
                objectAnimator.start();
                objectAnimator2.start();
                SettingsDialog settingsDialog = new SettingsDialog(mainActivity, mainActivity.getUserManager());
                // The listener is assigned before show(); the trailing 2 is passed through
                // unchanged to ViewClickLambda.
                settingsDialog.listener = new ViewClickLambda(mainActivity, settingsDialog, 2);
                settingsDialog.show();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, SyncActivity.class));
                return;
            }
        }
    }
}
