package com.ali.royaltv.activities;

import app.views.EpisodeCardBinding;

import app.compat.CompatUtils;
import app.jobs.ActivationCodeListener;
import app.jobs.ActivityInitializer;
import app.jobs.BaseActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import kotlin.jvm.internal.Intrinsics;

import u3.e_2;

/**
 * Launch screen that plays a one-shot animation and gathers the activation code and device values
 * handed to ActivationCodeListener.
 */
public final class SplashActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    public final e_2 prefs;
    public EpisodeCardBinding binding;

    static {
        DEFAULT_STATE = 0;
    }

    public SplashActivity() {
        ActivityInitializer initializer = new ActivityInitializer(this, 1);
        prefs = new e_2(initializer);
    }

    /**
     * finish removes the splash from the back stack, so Back from the activation screen does not
     * return here.
     */
    public static final void navigateToActivation(SplashActivity activity) {
        activity.startActivity(new Intent(activity, ActivationActivity.class));
        activity.overridePendingTransition(2130771996, 2130771997);
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(2131623974, null, false);
        int missingId = 2131427428;
        TextView logoText = (TextView) c_2.i(inflate, 2131427428);
        if (logoText != null) {
            missingId = 2131427904;
            LottieAnimationView animationView = (LottieAnimationView) c_2.i(inflate, 2131427904);
            if (animationView != null) {
                RelativeLayout root = (RelativeLayout) inflate;
                binding = new EpisodeCardBinding(root, logoText, animationView, root, 6);
                setContentView(root);
                // The permission is only requested if not yet granted. The result is not awaited,
                // and setup continues either way.
                if (CompatUtils.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
                    CompatUtils.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"});
                }
                SharedPreferences userPrefs = getSharedPreferences("UserPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(userPrefs, "getSharedPreferences(...)");
                Intrinsics.checkNotNullExpressionValue(userPrefs.edit(), "edit(...)");

                // Restore the saved activation data from the backup preferences.
                SharedPreferences backup = getSharedPreferences("UserBackup", 0);
                // Backup values overwrite UserPrefs on every launch. A key absent from the backup
                // is written as "".
                SharedPreferences.Editor editor = getSharedPreferences("UserPrefs", 0).edit();
                // This stays "" unless a non-null stored code is read below.
                String activationCode = "";
                editor.putString("activationCode", backup.getString("activationCode", ""));
                editor.putString("expireDate", backup.getString("expireDate", ""));
                editor.apply();

                EpisodeCardBinding current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.second).setAnimation(2131886084);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.second).m.g.setRepeatCount(0);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.second).d();
                // One Animation instance is started on both the root and the logo text.
                Animation anim = AnimationUtils.loadAnimation(this, 2130771996);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RelativeLayout) current.third).startAnimation(anim);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) current.first).startAnimation(anim);

                Object value = prefs.a();
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                String storedCode = ((SharedPreferences) value).getString("activationCode", "");
                if (storedCode != null) {
                    activationCode = storedCode;
                }
                SharedPreferences userPrefs2 = getSharedPreferences("UserPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(userPrefs2, "getSharedPreferences(...)");
                Intrinsics.checkNotNullExpressionValue(userPrefs2.edit(), "edit(...)");
                String deviceInfo = d_2.s();
                String deviceId = d_2.v(this);
                String model = Build.MODEL;
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottieAnimationView lottieView = (LottieAnimationView) current.second;
                // The listener is attached last, after playback has already started with d().
                ActivationCodeListener fetchActivationCode = new ActivationCodeListener(activationCode, this, deviceInfo, deviceId);
                lottieView.m.g.addListener(fetchActivationCode);
                return;
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
