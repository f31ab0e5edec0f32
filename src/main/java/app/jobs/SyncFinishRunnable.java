package app.jobs;

import android.media.AudioTrack;
import android.os.Handler;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ali.royaltv.activities.SyncActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SyncFinishRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SyncFinishRunnable(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SyncActivity syncActivity = (SyncActivity) this.first;
                Ref.BooleanRef firstFlag = (Ref.BooleanRef) this.second;
                Ref.BooleanRef secondFlag = (Ref.BooleanRef) this.third;
                Ref.BooleanRef thirdFlag = (Ref.BooleanRef) this.fourth;
                B.i binding = syncActivity.binding;
                String bindingName = "binding";
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(bindingName);
                    throw null;
                }
                ((LottieAnimationView) binding.g).setVisibility(8);
                B.i binding2 = syncActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(bindingName);
                    throw null;
                }
                LottieAnimationView lottieAnimationView = (LottieAnimationView) binding2.g;
                lottieAnimationView.q = false;
                lottieAnimationView.m.j();
                String string = (firstFlag.element && secondFlag.element && thirdFlag.element) ? syncActivity.getString(2131952073) : (firstFlag.element || secondFlag.element || thirdFlag.element) ? syncActivity.getString(2131952075) : syncActivity.getString(2131952074);
                Intrinsics.checkNotNull(string);
                B.i binding3 = syncActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(bindingName);
                    throw null;
                }
                ((TextView) binding3.h).setText(string);
                syncActivity.isSyncing = false;
                N3.u_2.g(syncActivity.scope, null, new SyncCompletionTask(syncActivity, null, 1), 3);
                break;
            default:
                AudioTrack audioTrack = (AudioTrack) this.first;
                g2.g_2 listener = (g2.g_2) this.second;
                Handler handler = (Handler) this.third;
                w0.h_2 config = (w0.h_2) this.fourth;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new B0.K_2(listener, 25, config));
                    }
                    synchronized (w0.z_2.o0_3) {
                        if (--w0.z_2.q0_3 == 0) {
                            w0.z_2.p0.shutdown();
                            w0.z_2.p0 = null;
                        }
                    }
                }
                break;
        }
    }
}
