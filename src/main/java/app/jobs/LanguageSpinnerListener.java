/*
 * Switches the app language between English and Arabic from a spinner and recreates the main
 * screen. A boolean guard shared with the owner lets the next selection event pass without effect.
 * After that, position 1 maps to "ar" and any other position maps to "en".
 */
package app.jobs;

import android.view.View;
import android.widget.AdapterView;

import com.ali.royaltv.activities.MainActivity;

import kotlin.jvm.internal.Ref;

public final class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Ref.BooleanRef guard;
    public final MainActivity activity;

    public LanguageSpinnerListener(Ref.BooleanRef guard, MainActivity mainActivity) {
        this.guard = guard;
        this.activity = mainActivity;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int n, long l) {
        Ref.BooleanRef guard = this.guard;
        // While the guard is set, one selection event is consumed without changing the language
        if (guard.element) {
            guard.element = false;
            return;
        }
        String string = n == 1 ? "ar" : "en";
        MainActivity mainActivity = this.activity;
        String string2 = mainActivity.getSharedPreferences("AppSettings", 0).getString("language", "en");
        // Recreating only when the choice differs from the stored value (default "en") means
        // picking the current language again does nothing.
        if (!string.equals(string2)) {
            MainActivity.setAppLanguage(mainActivity, string);
            mainActivity.recreate();
        }
    }
}
