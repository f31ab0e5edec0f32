/*
 * Reacts to focus changes by mode: mode 0 only logs the new focus state, and any other mode scales
 * the view to 1.1 on gaining focus and back to 1.0 on losing it, animated over 150 ms.
 */
package app.jobs;

import android.util.Log;
import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;

    public FocusChangeListener(int n) {
        this.mode = n;
    }

    @Override
    public final void onFocusChange(View view, boolean bl) {
        switch (this.mode) {
            case 0: {
                Log.d("FocusLog", "navigationButtons hasFocus: " + bl);
                return;
            }
            default: {
                float f = bl ? 1.1f : 1.0f;
                view.animate().scaleX(f).scaleY(f).setDuration(150L).start();
                return;
            }
        }
    }
}
