/*
 * Tests ActivationActivity's code entry. An empty code is refused locally, and a code the backend
 * refuses shows a mapped message and enables the button again. The button label colour follows
 * focus, and saveActivation stores an accepted answer. Setup builds a fresh activity for each
 * test, and the backend rule records requests so a test can prove what was or was not sent. The
 * refused-code test checks the loading state right after the click, while the request is still in
 * flight, then polls the main looper for the asynchronous reply.
 */
package com.ali.royaltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;


import com.ali.royaltv.R;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private ActivationActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ActivationActivity.class).setup().get();
    }

    @Test
    public void emptyCodeShowsTheRequiredMessageAndSendsNothing() {
        activity.binding.activateButton.performClick();
        // Idling runs anything the click posted, so the error text is settled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.errorText.getVisibility());
        assertEquals(activity.getString(R.string.activation_code_required), activity.binding.errorText.getText().toString());
        assertTrue(backend.stub.requests().isEmpty());
    }

    @Test
    public void refusedCodeShowsTheMappedMessageAndEnablesTheButtonAgain() throws Exception {
        activity.binding.codeInput.setText("XYZ-1");
        activity.binding.activateButton.performClick();
        // Right after the click, before any idle, the loading view is shown and the button is
        // disabled, so a second press cannot send again.
        assertEquals(View.VISIBLE, activity.binding.loadingView.getVisibility());
        assertFalse(activity.binding.activateButton.isEnabled());
        // Up to 200 rounds of 20 ms looper time and a 10 ms sleep, stopping as soon as errorText
        // turns visible.
        for (int i = 0; i < 200 && activity.binding.errorText.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The backend's refusal is shown as the error_code_100 string resource, not as the raw
        // code.
        assertEquals(activity.getString(R.string.error_code_100), activity.binding.errorText.getText().toString());
        assertTrue(activity.binding.activateButton.isEnabled());
        assertEquals(View.GONE, activity.binding.loadingView.getVisibility());
        String sent = backend.stub.requests().get(0);
        assertTrue(sent, sent.startsWith("POST /activate ") && sent.contains("\"code\":\"XYZ-1\"") && sent.contains("\"mac\""));
        // A refused code leaves no activationCode stored; the empty default shows the key is
        // absent or empty.
        assertEquals("", activity.getSharedPreferences("UserPrefs", 0).getString("activationCode", ""));
    }

    @Test
    public void theButtonLabelTurnsWhiteOnFocusAndGrayWhenFocusLeaves() {
        activity.binding.activateButton.requestFocus();
        // The label turns white while the button has focus, and moving focus to the input sets
        // text_gray again.
        assertEquals(activity.getColor(R.color.white), activity.binding.activateLabel.getCurrentTextColor());
        activity.binding.codeInput.requestFocus();
        assertEquals(activity.getColor(R.color.text_gray), activity.binding.activateLabel.getCurrentTextColor());
    }

    @Test
    public void acceptedAnswerSavesCodeExpiryAndBackupThenOpensSync() {
        // Called statically with a parsed answer and the code, so it runs without a network reply;
        // the answer's expire field becomes expireDate.
        ActivationActivity.saveActivation(activity, JsonParser.parseString("{\"expire\":\"2031-05-01\"}"), "CODE-7");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("CODE-7", context.getSharedPreferences("UserPrefs", 0).getString("activationCode", ""));
        assertEquals("2031-05-01", context.getSharedPreferences("UserPrefs", 0).getString("expireDate", ""));
        // The same two values are also written to a second file, UserBackup, besides UserPrefs.
        assertEquals("CODE-7", context.getSharedPreferences("UserBackup", 0).getString("activationCode", ""));
        assertEquals("2031-05-01", context.getSharedPreferences("UserBackup", 0).getString("expireDate", ""));
        assertEquals(SyncActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
