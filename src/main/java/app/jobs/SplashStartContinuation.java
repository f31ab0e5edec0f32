/*
 * Continuation step that, when resumed, sends SplashActivity on to its activation screen. It has
 * two modes that d handles the same way: each passes the result to e4.e_2.I and then calls
 * navigateToActivation. a rebuilds the step with the same activity for a new completion. h runs a
 * fresh step at once with the unit value and returns that value.
 */
package app.jobs;

import com.ali.royaltv.activities.SplashActivity;

public final class SplashStartContinuation extends z3.h_2 implements F3.p_2 {
    public final int mode;
    public final SplashActivity activity;

    public SplashStartContinuation(SplashActivity activity, x3.d_2 completion, int mode) {
        super(completion);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final x3.d_2 a(Object obj, x3.d_2 completion) {
        switch (this.mode) {
            case 0:
                return new SplashStartContinuation(this.activity, completion, 0);
            default:
                return new SplashStartContinuation(this.activity, completion, 1);
        }
    }

    @Override
    public final Object d(Object result) {
        switch (this.mode) {
            case 0:
                // The result goes through e4.e_2.I first, so navigation runs only if that call
                // returns normally.
                e4.e_2.I(result);
                SplashActivity.navigateToActivation(this.activity);
                break;
            default:
                e4.e_2.I(result);
                SplashActivity.navigateToActivation(this.activity);
                break;
        }
        return u3.g_2.a;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    SplashStartContinuation continuation = (SplashStartContinuation) a((N3.s_2) obj, (x3.d_2) obj2);
                    u3.g_2 unit = u3.g_2.a;
                    continuation.d(unit);
                    return unit;
                }
            default:
                {
                    SplashStartContinuation continuation = (SplashStartContinuation) a((N3.s_2) obj, (x3.d_2) obj2);
                    u3.g_2 unit = u3.g_2.a;
                    continuation.d(unit);
                    return unit;
                }
        }
    }
}
