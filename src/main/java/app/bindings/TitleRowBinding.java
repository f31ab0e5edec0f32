package app.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of the sync screen: the looping animation (first) and the status text (second); tag is
 * the layout's binding kind (18).
 */
public final class TitleRowBinding {
    public final LinearLayout root;
    public final LottieAnimationView first;
    public final TextView second;
    public final int tag;

    public TitleRowBinding(LinearLayout root, LottieAnimationView first, TextView second, int tag) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.tag = tag;
    }
}
