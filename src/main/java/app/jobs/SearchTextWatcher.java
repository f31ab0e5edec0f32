/*
 * Reacts to typing in two search fields, picked by mode. Mode 0 works in onTextChanged on the live
 * screen: trimmed blank text clears the channel adapter and rebuilds the active list, and any
 * other text launches a channel-search coroutine in the activity's lifecycle scope. Mode 1 works
 * in afterTextChanged on the media list and debounces the query through the activity's handler.
 * Mode 2 and any other value do nothing in either callback.
 */
package app.jobs;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.TaskRunnable;

import com.ali.royaltv.activities.LiveActivity;
import com.ali.royaltv.activities.MediaListActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback so one field can hold either activity; each mode casts it to the
     * activity it expects, and a mismatch throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public SearchTextWatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                break;
            case 1: {
                MediaListActivity mediaListActivity = (MediaListActivity) this.target;
                Handler handler = mediaListActivity.handler;
                // String.valueOf gives the text "null" for a null Editable, which is non-blank and
                // four characters long.
                String string = String.valueOf(editable);
                // Clearing every pending callback on this handler cancels the previously
                // queued search, so only the last edit within delayMillis runs. It also drops
                // any other message posted to the same handler. Shorter input cancels it too.
                handler.removeCallbacksAndMessages(null);
                // Debounce: only search for non-blank queries of at least two characters
                if (!kotlin.text.StringsKt.isBlank(string) && string.length() >= 2) {
                    // The task captures the query as it stands now. For example, typing "ab" and
                    // then "abc" within delayMillis leaves only the "abc" task queued.
                    handler.postDelayed(new TaskRunnable(mediaListActivity, 8, string), mediaListActivity.delayMillis);
                }
                break;
            }
            case 2: {
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int mode = this.mode;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0: {
                // Trimming first means "  " counts as blank and " news " is searched as "news".
                String string = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(charSequence)).toString();
                LiveActivity liveActivity = (LiveActivity) target;
                // Blank text resets the list instead of searching it. A missing adapter ends in
                // a throw.
                if (kotlin.text.StringsKt.isBlank(string)) {
                    ChannelListAdapter adapter = liveActivity.channelsRecyclerAdapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("channelsRecyclerAdapter");
                        throw null;
                    }
                    adapter.clear();
                    liveActivity.rebuildActiveList();
                } else {
                    Log.d("LivePlayer", "Searching channels for query: '" + string + "'");
                    // Each non-blank edit launches its own coroutine in the lifecycle scope, which
                    // cancels it when the activity is destroyed; earlier launches are not
                    // cancelled here.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(liveActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelLoadContinuation(liveActivity, string, null));
                }
                return;
            }
            case 1:
            case 2:
                break;
            default: {
                break;
            }
        }
    }

    private void onCountChanged(int n, int n2, int n3, CharSequence charSequence) {
    }

    private void onRangeChanged(int n, int n2, int n3, CharSequence charSequence) {
    }

    private void onAfterChange(int n, int n2, int n3, CharSequence charSequence) {
    }

    private void onReplaceChanged(int n, int n2, int n3, CharSequence charSequence) {
    }

    private void logEditable(Editable editable) {
    }

    private void onStartChanged(int n, int n2, int n3, CharSequence charSequence) {
    }

    private void resetEditable(Editable editable) {
    }

    private void onBeforeChange(int n, int n2, int n3, CharSequence charSequence) {
    }
}
