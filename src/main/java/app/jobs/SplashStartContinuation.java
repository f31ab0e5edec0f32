package app.jobs;

import com.ali.royaltv.activities.SplashActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Both modes do the same thing: they lead straight to the activation screen. `mode` only decides
 * which mode a copy made by `a` carries.
 */
public final class SplashStartContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final SplashActivity activity;

    public SplashStartContinuation(SplashActivity activity, Continuation<Object> completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.mode) {
            case 0:
                // A copy keeps this instance's mode and activity.
                return new SplashStartContinuation(this.activity, completion, 0);
            default:
                return new SplashStartContinuation(this.activity, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                ResultKt.throwOnFailure(result);
                SplashActivity.navigateToActivation(this.activity);
                break;
            default:
                ResultKt.throwOnFailure(result);
                SplashActivity.navigateToActivation(this.activity);
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    // Runs `d` at once on a fresh copy with the unit value as the result.
                    SplashStartContinuation continuation = (SplashStartContinuation) create((CoroutineScope) obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    continuation.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    SplashStartContinuation continuation = (SplashStartContinuation) create((CoroutineScope) obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    continuation.invokeSuspend(unit);
                    return unit;
                }
        }
    }
}
