/*
 * Drives the home screen clock as a task that reposts itself every second.
 */
package runnables;

import com.ali.royaltv.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Home-screen clock (kind 3): shows the time, day and date, the seconds on the progress ring, and
 * posts itself again a second later on the activity's handler (removed in onDestroy).
 */
public final class ClockRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ClockRunnable(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        Calendar now = Calendar.getInstance();
        Locale locale = Locale.getDefault();
        // The formats are built on each tick with the current default locale, so day names follow
        // a locale change on the next second.
        activity.headerText.setText(new SimpleDateFormat("HH:mm", locale).format(now.getTime()));
        activity.subtitleText.setText(new SimpleDateFormat("EEEE", locale).format(now.getTime()));
        activity.footerText.setText(new SimpleDateFormat("dd/MM/yyyy", locale).format(now.getTime()));
        // SECOND runs from 0 to 59, so the ring advances by one each second and drops back to 0 at
        // the minute.
        activity.loadingIndicator.setProgress(now.get(Calendar.SECOND));
        // Reposts unconditionally, so the loop ends only when the handler's callbacks are removed.
        activity.handler.postDelayed(this, 1000L);
    }
}
