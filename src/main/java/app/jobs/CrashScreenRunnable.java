/*
 * Holds an activity and a throwable until run, then starts ErrorActivity from that activity.
 * Starting from an activity context needs no new-task flag, and the activity is not finished here.
 */
package app.jobs;

import android.app.Activity;
import android.content.Intent;

import com.ali.royaltv.activities.ErrorActivity;

/**
 * The UI step of a screen's crash handler: opens the error screen with the crash message, as the
 * application's handler does.
 */
public final class CrashScreenRunnable implements Runnable {
    public final Activity activity;
    public final Throwable throwable;

    public CrashScreenRunnable(Activity activity, Throwable throwable) {
        this.activity = activity;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, ErrorActivity.class);
        // getMessage can be null, and then the extra holds null.
        intent.putExtra("error_message", throwable.getMessage());
        activity.startActivity(intent);
    }
}
