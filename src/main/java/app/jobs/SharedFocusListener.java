/*
 * Handles focus changes for three unrelated screens with one class: the int given with the target
 * picks a branch in onFocusChange, and that branch casts target to the type it expects. Kind 0
 * recolours the activation screen's label, kind 1 makes the media list's search box focusable, and
 * kind 2 scales a Leanback card view. Both values are fixed at construction, so each instance
 * serves one view and one behaviour. A target of the wrong type for its kind passes construction
 * and fails with ClassCastException at the first focus change, and any other kind ignores the
 * event.
 */
package app.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.leanback.widget.Presenter;

import bindings.ActivationBinding;
import com.ali.royaltv.R;
import com.ali.royaltv.activities.ActivationActivity;
import com.ali.royaltv.activities.MediaListActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Focus handler shared by several screens. `kind` decides what `target` is and how it reacts.
 */
public final class SharedFocusListener implements View.OnFocusChangeListener {
    /**
     * Branch selector read on every event; only 0, 1 and 2 do anything.
     */
    public final int kind;
    /**
     * Stored as Object and cast on each event, so the type it must have depends on kind.
     */
    public final Object target;

    public SharedFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                // Text turns white on focus and gray when focus is lost. A null binding throws
                // either way.
                ActivationActivity activationActivity = (ActivationActivity) this.target;
                if (hasFocus) {
                    // The binding is read at event time rather than captured, so the activity must
                    // have set it before focus first reaches the view.
                    ActivationBinding activationBinding = activationActivity.binding;
                    if (activationBinding != null) {
                        ((TextView) activationBinding.activateLabel).setTextColor(activationActivity.getResources().getColor(R.color.white));
                        break;
                    } else {
                        // This Kotlin helper always throws, so the throw null after it is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivationBinding activationBinding2 = activationActivity.binding;
                    if (activationBinding2 != null) {
                        ((TextView) activationBinding2.activateLabel).setTextColor(activationActivity.getResources().getColor(R.color.text_gray));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            case 1:
                MediaListActivity activity = (MediaListActivity) this.target;
                // The cast accepts null, so this check is what stops a null target before binding
                // is dereferenced.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Gaining focus makes the field focusable in both touch and non-touch mode. Losing
                // focus leaves those settings as they are.
                if (hasFocus) {
                    var listBinding = activity.binding;
                    if (listBinding != null) {
                        ((EditText) listBinding.searchInput).setFocusable(true);
                        var listBinding2 = activity.binding;
                        if (listBinding2 != null) {
                            ((EditText) listBinding2.searchInput).setFocusableInTouchMode(true);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached only on focus loss, because the focus path breaks out earlier.
                break;
            case 2:
                Presenter.ViewHolder holder = (Presenter.ViewHolder) this.target;
                // Focused items scale to 103%, others to 100%, over 200 ms.
                float f = hasFocus ? 1.03f : 1.0f;
                // ViewCompat.animate wraps the view's own animate() animator, so the scale targets
                // set below through view.animate() share the 200 ms duration and the start call
                // made on this object.
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.view);
                Reference viewRef = new WeakReference<>(holder.view);
                // The view is held by a reference and may be gone, so each use checks for null.
                Object scaledView = viewRef.get();
                if (scaledView != null) {
                    ((View) scaledView).animate().scaleX(f);
                }
                Object scaledView2 = viewRef.get();
                if (scaledView2 != null) {
                    ((View) scaledView2).animate().scaleY(f);
                }
                // Set after both scale targets are queued; start then runs the animation now
                // instead of on the next frame.
                animator.setDuration(200L);
                animator.start();
                break;
            default:
                break;
        }
    }
}
