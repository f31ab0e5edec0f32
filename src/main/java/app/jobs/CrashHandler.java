/*
 * Process-wide uncaught-exception handler with two behaviours picked by mode. In mode 0 the
 * context is a BaseActivity: the handler posts a crash screen to its UI thread, reports the error
 * message over the network, waits for pending HTTP calls and kills the process. In any other mode
 * the context is the application object: the handler launches ErrorActivity with the message and
 * ends the process at once.
 */
package app.jobs;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Process;

import com.ali.royaltv.activities.ErrorActivity;
import com.ali.royaltv.activities.MyApplication;

import app.network.ApiClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * 0 requires the context to be a BaseActivity, any other value a MyApplication; a mismatch
     * fails with a ClassCastException inside the handler itself.
     */
    public final int mode;
    public final ContextWrapper context;

    public CrashHandler(ContextWrapper contextWrapper, int mode) {
        this.mode = mode;
        this.context = contextWrapper;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        int currentMode = this.mode;
        ContextWrapper contextWrapper = this.context;
        switch (currentMode) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) contextWrapper;
                baseActivity.runOnUiThread(new CrashScreenRunnable(baseActivity, throwable));
                Intrinsics.checkNotNull(throwable);
                String message = throwable.getMessage();
                // A throwable without a message is reported with a fixed placeholder text, so the
                // report always carries some text.
                if (message == null) {
                    message = "لا توجد تفاصيل";
                }
                // The message is posted to the categories endpoint, with cat_type set to all
                // alongside error_message.
                ApiClient.getInstance(baseActivity).postRequest("categories", MapsKt.hashMapOf(new Pair<>("error_message", message), new Pair<>("cat_type", "all")), new CrashReportCallback());
                // The process ends once the report is out (at most 5 s), so the posted error screen
                // and the report both get to run.
                ExecutorService calls = ApiClient.getInstance(baseActivity).client.dispatcher().executorService();
                // After shutdown the dispatcher accepts no new calls, but queued and running ones
                // may finish.
                calls.shutdown();
                try {
                    calls.awaitTermination(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored even though the process is killed right
                    // after.
                    Thread.currentThread().interrupt();
                }
                Process.killProcess(Process.myPid());
                break;
            default:
                MyApplication myApplication = (MyApplication) contextWrapper;
                Intrinsics.checkNotNullParameter(throwable, "e");
                Intent intent = new Intent(myApplication.getApplicationContext(), ErrorActivity.class);
                // Unlike mode 0, no placeholder is substituted here, so the extra may be null.
                intent.putExtra("error_message", throwable.getMessage());
                intent.addFlags(268468224);
                myApplication.startActivity(intent);
                // System.exit(1) follows as a second way to end the process after killProcess.
                Process.killProcess(Process.myPid());
                System.exit(1);
                break;
        }
    }
}
