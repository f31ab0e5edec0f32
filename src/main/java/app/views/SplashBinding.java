/*
 * Gives the splash screen typed access to its views through final fields set once by the
 * constructor.
 */
package app.views;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the splash screen (layout splash_main): the logo text, the Lottie view and the root, which
 * is also the view that fades in. The last argument is the binding's kind (6, the splash).
 */
public final class SplashBinding {
    /**
     * Content view of the screen; the rest of the layout hangs below it.
     */
    public final RelativeLayout root;
    public final TextView logoText;
    /**
     * Lottie view that plays the splash animation.
     */
    public final LottieAnimationView animationView;
    public final RelativeLayout fadeView;
    public final int kind;

    public SplashBinding(RelativeLayout root, TextView logoText, LottieAnimationView animationView, RelativeLayout fadeView, int kind) {
        this.root = root;
        this.logoText = logoText;
        this.animationView = animationView;
        this.fadeView = fadeView;
        this.kind = kind;
    }
}
