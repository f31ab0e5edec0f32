package app.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of the sync screen: the looping animation (first) and the status text (second).
 */
public final class SyncBinding {
    public final LinearLayout root;
    public final LottieAnimationView first;
    public final TextView second;

    public SyncBinding(LinearLayout root, LottieAnimationView first, TextView second) {
        this.root = root;
        this.first = first;
        this.second = second;
    }
}
