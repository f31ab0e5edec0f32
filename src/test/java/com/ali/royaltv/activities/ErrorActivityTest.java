/*
 * Checks ErrorActivity and the CrashHandler that leads to it. ErrorActivity shows the
 * error_message extra it is started with. CrashHandler takes a context and a mode number. Built
 * with an activity and 0, it starts ErrorActivity, posts a report to the backend and kills its own
 * pid. Built with the application and 1, it starts ErrorActivity as a new, cleared task and calls
 * System.exit. A real exit would end the test JVM, so that test installs a SecurityManager that
 * turns the exit into an exception.
 */
package com.ali.royaltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

import app.jobs.CrashHandler;
import stubs.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void showsTheMessageItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)
                .putExtra("error_message", "Disk full");
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
        // The message view is looked up by a raw numeric id.
        assertEquals("Disk full", ((TextView) activity.findViewById(2131427658)).getText().toString());
    }

    @Test
    public void screenHandlerShowsTheErrorPostsTheReportAndEndsTheProcess() {
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        new CrashHandler(screen, 0).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("boom", shown.getStringExtra("error_message"));
        // Robolectric's ShadowProcess records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The process ends only once the report is out.
        String report = backend.stub.requests().get(0);
        // The report is posted to the categories path with the exception message in its JSON body.
        assertTrue(report, report.startsWith("POST /categories ") && report.contains("\"error_message\":\"boom\""));
    }

    @Test
    public void applicationHandlerOpensTheErrorScreenThenExits() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything so this manager can be installed and later replaced;
        // only checkExit throws, and it carries the exit status in its message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            new CrashHandler(app, 1).uncaughtException(Thread.currentThread(), new RuntimeException("fatal"));
            // Reached only if uncaughtException returns without trying to exit.
            fail("the handler must end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // Restoring the previous manager in finally keeps later tests from having their exits
            // blocked.
            System.setSecurityManager(previous);
        }
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("fatal", shown.getStringExtra("error_message"));
        // The flags are compared exactly, so no other flag may be set; starting an activity from
        // the application context requires FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shown.getFlags());
    }
}
