/*
 * Checks where the splash screen goes after its animation, with BackendRule serving the activation
 * check. nextScreen() starts the Lottie view, then advances the main looper in 50 ms steps until
 * an activity with a component is recorded as started. With no saved code the splash opens
 * activation without any request. With a saved code it sends the code check first.
 * handleSubscriptionStatus is called directly to test how status 100 stores the login and picks
 * between the sync and main screens.
 */
package com.ali.royaltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Shows the splash and runs the main looper (animation frames, posted results) until it opens a
     * screen; the permission request it starts first is passed over.
     */
    static Intent nextScreen(SplashActivity activity) throws InterruptedException {
        // Robolectric's legacy windows never become visible; a device tells the views so when the
        // window shows, and the Lottie view starts only then.
        activity.binding.animationView.onVisibilityAggregated(true);
        // Up to 200 rounds of 50 ms looper time (about 10 s), enough for the animation and any
        // posted backend result. Started intents without a component are skipped.
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Ends the test with a failure instead of looping forever when nothing is started.
        throw new AssertionError("no screen opened");
    }

    @Test
    public void noStoredCodeOpensActivationWhenTheAnimationEnds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ActivationActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        // The splash also finishes itself once it has opened the next screen.
        assertTrue(splash.isFinishing());
        // No request is sent when SharedPreferences holds no activation code.
        assertTrue(backend.stub.requests().isEmpty());
    }

    @Test
    public void storedCodeIsCheckedAndTheRefusalOpensActivation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The code contains a space so the URL check below can see it encoded as %20.
        context.getSharedPreferences("UserBackup", 0).edit().putString("activationCode", "AB 12").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ActivationActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        String check = backend.stub.requests().get(0);
        // Only the leading part is compared, because the mac, sn and model values are not set by
        // the test.
        assertTrue(check, check.startsWith("GET /api/api_box_v1.php?mode=active&code=AB%2012&mac="));
        assertTrue(check, check.contains("&sn=") && check.contains("&model="));
    }

    @Test
    public void status100SavesTheLoginAndOpensSyncOrMainBySetting() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("AppSettings", 0).edit().putBoolean("sync_enabled", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Called directly, bypassing the network, so only the status handling is tested.
        splash.handleSubscriptionStatus(100, "2031-05-01");
        SharedPreferences user = context.getSharedPreferences("UserPrefs", 0);
        assertTrue(user.getBoolean("isLoggedIn", false));
        assertEquals("2031-05-01", user.getString("expireDate", ""));
        assertEquals(SyncActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With the setting off, a new splash opens MainActivity instead.
        context.getSharedPreferences("AppSettings", 0).edit().putBoolean("sync_enabled", false).commit();
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        second.handleSubscriptionStatus(100, "2031-05-01");
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
