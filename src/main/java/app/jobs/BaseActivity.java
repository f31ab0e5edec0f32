/*
 * Common base for the app's activities. attachBaseContext runs before onCreate, so the saved UI
 * language is applied before any resources or layouts load. onCreate then creates a UserManager
 * and installs a crash handler bound to the activity. clearLocalData empties the content tables
 * and several preference files, and getUserManager only works once onCreate has set its field.
 */
package app.jobs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;

import app.database.DatabaseHelper;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; reading it through getUserManager before that throws an
     * uninitialised-property exception.
     */
    public UserManager userManager;

    @Override
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        SharedPreferences sharedPreferences = context.getSharedPreferences("AppSettings", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        // The language key in the AppSettings file picks the locale. A missing key and a stored
        // null both end up as "en".
        String string = sharedPreferences.getString("language", "en");
        if (string == null) {
            string = "en";
        }
        Locale locale = new Locale(string);
        // Both the JVM default locale and the wrapped context's configuration are set, so
        // Locale.getDefault and resource lookup agree on the language.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        super.attachBaseContext(context.createConfigurationContext(configuration));
    }

    /**
     * Deletes every row of seven content tables inside one transaction. If any delete throws, the
     * exception is only logged and setTransactionSuccessful is never reached, so none of the
     * deletes is committed. The finally block always ends the transaction and closes the database.
     * The four preference files are cleared afterwards either way; AppSettings is not among them,
     * so the chosen language survives.
     */
    public final void clearLocalData() {
        SQLiteDatabase writableDatabase = new DatabaseHelper(this).getWritableDatabase();
        try {
            writableDatabase.beginTransaction();
            writableDatabase.delete("categories", null, null);
            writableDatabase.delete("favorites", null, null);
            writableDatabase.delete("media_favorites", null, null);
            writableDatabase.delete("channels", null, null);
            writableDatabase.delete("movies", null, null);
            writableDatabase.delete("series", null, null);
            writableDatabase.delete("opened_media", null, null);
            writableDatabase.setTransactionSuccessful();
        } catch (Exception exception) {
            Log.e("DatabaseHelper", String.valueOf(exception.getMessage()));
        } finally {
            writableDatabase.endTransaction();
            writableDatabase.close();
        }
        for (SharedPreferences sharedPreferences : Arrays.asList(new SharedPreferences[]{getSharedPreferences("LiveActivityPrefs", 0), getSharedPreferences("UserPrefs", 0), getSharedPreferences("AppPrefs", 0), getSharedPreferences("app_prefs", 0)})) {
            sharedPreferences.edit().clear().apply();
        }
    }

    public final UserManager getUserManager() {
        UserManager manager = this.userManager;
        if (manager != null) {
            return manager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userManager");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.userManager = new UserManager(this);
        // Each activity built on this class replaces the process-wide handler with one bound to
        // itself, so the most recently created activity is the one that shows the crash screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, 0));
    }
}
