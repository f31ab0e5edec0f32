package app.jobs;

import app.database.DatabaseHelper;
import app.model.Category;
import app.model.Channel;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.LiveActivity;

import java.util.ArrayList;

/**
 * Type 0 builds the live category list, 1 yields a channel's name, and any other value runs an
 * ActivityInitializer. The target's class must match the type, or the cast in a() throws.
 */
public final class CategoryLoadContinuation extends z3.h_2 implements F3.p_2 {
    public final int type;
    public final Object target;

    public CategoryLoadContinuation(Object target, x3.d_2 continuation, int i) {
        super(continuation);
        this.type = i;
        this.target = target;
    }

    @Override
    public final x3.d_2 a(Object value, x3.d_2 continuation) {
        switch (this.type) {
            case 0:
                return new CategoryLoadContinuation((LiveActivity) this.target, continuation, 0);
            case 1:
                return new CategoryLoadContinuation((Channel) this.target, continuation, 1);
            default:
                return new CategoryLoadContinuation((ActivityInitializer) this.target, continuation, 2);
        }
    }

    @Override
    public final Object h(Object first, Object second) {
        int type = this.type;
        N3.s_2 scope = (N3.s_2) first;
        x3.d_2 continuation = (x3.d_2) second;
        switch (type) {
            case 0:
                return ((CategoryLoadContinuation) a(scope, continuation)).d(u3.g_2.a);
            case 1:
                return ((CategoryLoadContinuation) a(scope, continuation)).d(u3.g_2.a);
            default:
                CategoryLoadContinuation categoryLoadContinuation = (CategoryLoadContinuation) a(scope, continuation);
                u3.g_2 unit = u3.g_2.a;
                categoryLoadContinuation.d(unit);
                return unit;
        }
    }

    @Override
    public final Object d(Object result) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                e4.e_2.I(result);
                ArrayList categories = new ArrayList();
                LiveActivity liveActivity = (LiveActivity) target;
                String favoriteTitle = liveActivity.getString(R.string.favorite_live);
                // The three fixed entries always come first, in this order with ids "-2", "-3",
                // "-1", ahead of the stored live categories.
                categories.add(new Category(R.drawable.ic_favorite, 20, "-2", favoriteTitle));
                String allTitle = liveActivity.getString(R.string.all_live);
                categories.add(new Category(2131231048, 20, "-3", allTitle));
                String recentTitle = liveActivity.getString(R.string.recent);
                categories.add(new Category(R.drawable.ic_more_videos, 20, "-1", recentTitle));
                DatabaseHelper databaseHelper = liveActivity.databaseHelper;
                // A null helper ends in a throw after the fixed entries are built, so no partial
                // list is returned.
                if (databaseHelper != null) {
                    categories.addAll(databaseHelper.getCategories("live"));
                    return categories;
                }
                G3.h_2.h("databaseHelper");
                throw null;
            case 1:
                e4.e_2.I(result);
                // Yields the name field as it stands, which may be null.
                return ((Channel) target).name;
            default:
                e4.e_2.I(result);
                ((ActivityInitializer) target).initialize();
                return u3.g_2.a;
        }
    }
}
