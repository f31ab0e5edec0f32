/*
 * Opens the preferences file once and keeps a single editor for callers; their writes reach the
 * file only when they apply or commit it.
 */
package app.jobs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the signed-in user's preferences file "UserPrefs" (activation code, expiry date) and the
 * key under which the settings spinner's choice is stored in it.
 */
public final class UserManager {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    public final String key = "settings_choice";

    public UserManager(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("UserPrefs", 0);
        this.editor = this.preferences.edit();
    }
}
