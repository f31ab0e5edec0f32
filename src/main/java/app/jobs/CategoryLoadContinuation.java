/*
 * Runs one of three coroutine jobs, chosen by an integer type fixed at construction. Type 0 builds
 * the live category list for a LiveActivity, type 1 returns a Channel's name, and any other type
 * runs an ActivityInitializer. create makes a fresh copy with the same type and target, and invoke
 * runs that copy's body at once with Unit as the input. The body never suspends, so invoke hands
 * back the job's result directly.
 */
package app.jobs;

import app.database.DatabaseHelper;
import model.Category;
import model.Channel;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.LiveActivity;

import java.util.ArrayList;

public final class CategoryLoadContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Each branch casts target by this value, so the type must match the runtime class of target
     * or a ClassCastException follows.
     */
    public final int type;
    public final Object target;

    /**
     * The arity of 2 matches Function2's (scope, continuation) parameters.
     */
    public CategoryLoadContinuation(Object target, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.type = i;
        this.target = target;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored; only type and target carry over to the new instance.
        switch (this.type) {
            case 0:
                return new CategoryLoadContinuation((LiveActivity) this.target, continuation, 0);
            case 1:
                return new CategoryLoadContinuation((Channel) this.target, continuation, 1);
            default:
                // Any type other than 0 or 1 lands here, so its target must be an
                // ActivityInitializer.
                return new CategoryLoadContinuation((ActivityInitializer) this.target, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int type = this.type;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) first;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) second;
        switch (type) {
            case 0:
                return ((CategoryLoadContinuation) create(scope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
                return ((CategoryLoadContinuation) create(scope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                // The body's return value is dropped here and Unit is returned, which is also what
                // that body produces.
                CategoryLoadContinuation categoryLoadContinuation = (CategoryLoadContinuation) create(scope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                categoryLoadContinuation.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                // This rethrows if the incoming result holds a failure, so the list is built only
                // on success.
                kotlin.ResultKt.throwOnFailure(result);
                // The three fixed entries ("-2" favorite, "-3" all, "-1" recent) go in first, so
                // they always come before the stored "live" categories.
                ArrayList categories = new ArrayList();
                LiveActivity liveActivity = (LiveActivity) target;
                String favoriteTitle = liveActivity.getString(R.string.favorite_live);
                categories.add(new Category(R.drawable.ic_favorite, 20, "-2", favoriteTitle));
                String allTitle = liveActivity.getString(R.string.all_live);
                categories.add(new Category(R.drawable.live_ic_search, 20, "-3", allTitle));
                String recentTitle = liveActivity.getString(R.string.recent);
                categories.add(new Category(R.drawable.ic_more_videos, 20, "-1", recentTitle));
                DatabaseHelper databaseHelper = liveActivity.databaseHelper;
                if (databaseHelper != null) {
                    categories.addAll(databaseHelper.getCategories("live"));
                    return categories;
                }
                // A null helper means the property was never set; the call always throws, and the
                // throw after it only ends the branch.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("databaseHelper");
                throw null;
            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                // This only reads the channel's name; it touches no database.
                return ((Channel) target).name;
            default:
                kotlin.ResultKt.throwOnFailure(result);
                ((ActivityInitializer) target).invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
