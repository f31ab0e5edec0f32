package app.views;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the splash screen (layout 0x7f0e0026): the logo text, the Lottie view and the root, which
 * is also the view that fades in. The last argument is the binding's kind (6, the splash).
 */
public final class EpisodeCardBinding {
    public final RelativeLayout root;
    public final TextView first;
    public final LottieAnimationView second;
    public final RelativeLayout third;
    public final int kind;

    public EpisodeCardBinding(RelativeLayout root, TextView first, LottieAnimationView second, RelativeLayout third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
