package app.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.tv.rows.FocusScaleViewHolder;
import com.ali.royaltv.R;
import com.ali.royaltv.activities.ActivationActivity;
import com.ali.royaltv.activities.MediaListActivity;

import java.lang.ref.Reference;

/**
 * Focus handler shared by several screens. `kind` decides what `target` is and how it reacts.
 */
public final class FocusChangeListener3 implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener3(int kind, Object target) {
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
                    o.r1 activationBinding = activationActivity.binding;
                    if (activationBinding != null) {
                        ((TextView) activationBinding.g).setTextColor(activationActivity.getResources().getColor(R.color.white));
                        break;
                    } else {
                        G3.h_2.h("binding");
                        throw null;
                    }
                } else {
                    o.r1 activationBinding2 = activationActivity.binding;
                    if (activationBinding2 != null) {
                        ((TextView) activationBinding2.g).setTextColor(activationActivity.getResources().getColor(R.color.text_gray));
                        break;
                    } else {
                        G3.h_2.h("binding");
                        throw null;
                    }
                }
            case 1:
                MediaListActivity activity = (MediaListActivity) this.target;
                G3.h_2.e(activity, "this$0");
                // Gaining focus makes the field focusable in both touch and non-touch mode. Losing
                // focus leaves those settings as they are.
                if (hasFocus) {
                    V3.A_2 listBinding = activity.binding;
                    if (listBinding != null) {
                        ((EditText) listBinding.c).setFocusable(true);
                        V3.A_2 listBinding2 = activity.binding;
                        if (listBinding2 != null) {
                            ((EditText) listBinding2.c).setFocusableInTouchMode(true);
                            break;
                        } else {
                            G3.h_2.h("binding");
                            throw null;
                        }
                    } else {
                        G3.h_2.h("binding");
                        throw null;
                    }
                }
                break;
            case 2:
                FocusScaleViewHolder holder = (FocusScaleViewHolder) this.target;
                // Focused items scale to 103%, others to 100%, over 200 ms.
                float f = hasFocus ? 1.03f : 1.0f;
                Q.P_2 animator = Q.K_2.a(holder.a);
                Reference viewRef = animator.a;
                // The view is held by a reference and may be gone, so each use checks for null.
                Object scaledView = viewRef.get();
                if (scaledView != null) {
                    ((View) scaledView).animate().scaleX(f);
                }
                Object scaledView2 = viewRef.get();
                if (scaledView2 != null) {
                    ((View) scaledView2).animate().scaleY(f);
                }
                animator.c(200L);
                animator.e();
                break;
            case 3:
                c3.c_2 controller = (c3.c_2) this.target;
                controller.s(controller.t());
                break;
            default:
                c3.i delegate = (c3.i) this.target;
                // The focus state is stored before `p()` runs. Only focus loss goes on to call
                // `s(false)` and clear `m`.
                delegate.l = hasFocus;
                delegate.p();
                if (!hasFocus) {
                    delegate.s(false);
                    delegate.m = false;
                    break;
                }
                break;
        }
    }
}
