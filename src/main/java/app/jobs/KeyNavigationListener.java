/*
 * Handles hardware key presses for two kinds of owner. Kind 0 treats Enter in a
 * MediaListActivity's search box as a submit. Any other kind moves focus up or down out of an
 * EpisodeRowViewHolder's row. Only key-down events act, and the matching key-up falls through
 * unhandled, so each press triggers once.
 */
package app.jobs;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import app.tv.rows.EpisodeRowViewHolder;
import app.layouts.GridRowBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import listing.MediaListBinding;

import com.ali.royaltv.activities.MediaListActivity;

public final class KeyNavigationListener implements View.OnKeyListener {

    public final int kind;

    public final Object owner;

    public KeyNavigationListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Returning true consumes the event, so the framework's default focus handling does not also
     * run; returning false lets it continue.
     */
    @Override public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                MediaListActivity activity = (MediaListActivity) owner;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    String query;
                    MediaListBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable searchText = ((EditText) binding.searchInput).getText();
                    query = searchText.toString();
                    // A blank query such as "   " searches nothing and sends focus back to the
                    // headers. Otherwise the raw, untrimmed text goes to the search coroutine.
                    if (StringsKt.isBlank(query)) {
                        activity.focusHeaders();
                    } else {
                        new SearchMediaCoroutine(1, activity, query).start();
                    }
                    // The keyboard is hidden and the key is consumed on both paths, blank or not.
                    activity.hideKeyboard();
                    handled = true;
                }
                return handled;
            }
            default: {
                EpisodeRowViewHolder holder = (EpisodeRowViewHolder) owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                GridRowBinding binding2 = holder.binding;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // The search starts from the row's root view, so it looks for the nearest
                    // focusable view below the whole row. When none exists, the key is still
                    // consumed and focus stays where it is.
                    View focusView = binding2.root.focusSearch(View.FOCUS_DOWN);
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                } else {
                    if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                        return handled;
                    }
                    View focusViewUp = binding2.root.focusSearch(View.FOCUS_UP);
                    if (focusViewUp != null) {
                        focusViewUp.requestFocus();
                    }
                }
                return true;
            }
        }
    }
}
