/*
 * Stand-in for androidx.viewbinding (Android Gradle Plugin's view-binding runtime, not served by the
 * registries this build reaches): the one interface the app's binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
