/*
 * Callback for the live screen's lists, where mode sets the meaning of the two arguments: 0
 * handles a category pick with its index, 1 plays a chosen channel, 2 toggles a channel's
 * favorite, and any other mode records a selected index. Each branch reads or updates fields on
 * the shared LiveActivity, and the coroutines it starts run in that activity's lifecycle scope.
 * Every branch returns Unit, as a Kotlin Function2 caller expects.
 */
package app.jobs;

import android.content.SharedPreferences;
import android.util.Log;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.LiveActivity;

import databinding.LiveBinding;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import model.Category;
import model.Channel;

import java.util.Iterator;

public final class LiveActivityHandler implements Function2<Object, Object, Object>
{
    public final int mode;
    public final LiveActivity activity;

    public LiveActivityHandler(final LiveActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
    switch (this.mode) {
        case 0: {
            final Category category = (Category)o;
            final int intValue = ((Number)o2).intValue();
            Intrinsics.checkNotNullParameter(category, "category");
            final String id = category.id;
            // Category id "-3" only opens search when search is closed; picking it while search is
            // open falls through to the normal selection path below without resetting search.
            if (id.equals("-3") && !this.activity.searchActive) {
                this.activity.toggleSearch();
            }
            else {
                // Leaving search for any other category closes it, clears its state and puts the
                // search hint back on the mode label.
                if (this.activity.searchActive && !id.equals("-3")) {
                    this.activity.searchActive = false;
                    this.activity.resetSearch();
                    final LiveBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.modeLabel.setText(this.activity.getString(R.string.search_hint));
                }
                // Marks only the category at intValue as selected and clears the rest, so an
                // intValue outside the list leaves none selected; the n < 0 test guards against
                // index overflow.
                final Iterator<Category> iterator = this.activity.categories.iterator();
                int n = 0;
                while (iterator.hasNext()) {
                    final Category category2 = iterator.next();
                    final int n2 = n + 1;
                    if (n < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    category2.selected = (n == intValue);
                    n = n2;
                }

                final MediaAdapter adapter = this.activity.categoriesRecyclerAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoriesRecyclerAdapter");
                    throw null;
                }
                // A full refresh, so every category row redraws its new selection state.
                adapter.notifyDataSetChanged();
                this.activity.selectedCategoryId = id;
                // The category contents open asynchronously; the selected id is already stored,
                // and the preference write below does not wait for the coroutine.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> StartupCoroutine.INSTANCE.openCategory(this.activity, category, cont));
                final SharedPreferences sharedPreferences = this.activity.sharedPreferences;
                if (sharedPreferences != null) {
                    // apply writes LAST_CATEGORY_ID in the background; an unset sharedPreferences
                    // throws here, after the coroutine has already started.
                    sharedPreferences.edit().putString("LAST_CATEGORY_ID", id).apply();
                    Log.d("LivePlayer", "Category selected: ".concat(category.name));
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
            }
            return Unit.INSTANCE;
        }


        case 1: {
            final Channel channel = (Channel)o;
            final int intValue2 = ((Number)o2).intValue();
            Intrinsics.checkNotNullParameter(channel, "channel");
            Log.d("LivePlayer", "Channel selected for playback: ".concat(channel.name));
            // Choosing the channel that is already current goes fullscreen instead of restarting
            // playback; the comparison uses Channel.equals.
            if (channel.equals(this.activity.currentChannel)) {
                this.activity.enterFullscreen();
            }
            else {
                this.activity.currentChannel = channel;
                this.activity.selectChannel(channel, intValue2);
                this.activity.playChannel(channel.videoURL);
                this.activity.saveLastChannel(channel);
            }
            return Unit.INSTANCE;
        }

        case 2: {
            final Channel channel2 = (Channel)o;
            final Integer n3 = (Integer)o2;
            Intrinsics.checkNotNullParameter(channel2, "channel");
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ToggleFavoriteCoroutine(channel2, this.activity).runBody(cont));
            return Unit.INSTANCE;
        }

        default: {
            final Channel channel3 = (Channel)o;
            final int intValue3 = ((Number)o2).intValue();
            Intrinsics.checkNotNullParameter(channel3, "channel");
            // Only stores the index; nothing is played or redrawn here.
            this.activity.selectedIndex = intValue3;
            return Unit.INSTANCE;


        }
    }
    }
}
