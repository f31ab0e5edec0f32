/*
 * Serves as a one-argument callback whose mode fixes both the expected host and the expected
 * argument type. Mode 0 treats the host as MainActivity and the argument as a HomeCard and routes
 * by card type. Type 1 opens the live screen, 2 opens the media list with IS_SERIES_PAGE false, 3
 * opens it with IS_SERIES_PAGE true, and any other type does nothing. Any other mode takes a
 * Boolean and shows a short toast only when it is false. Every path returns Unit.
 */
package app.jobs;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import models.HomeCard;

import com.ali.royaltv.R;
import com.ali.royaltv.activities.LiveActivity;
import com.ali.royaltv.activities.MainActivity;
import com.ali.royaltv.activities.MediaListActivity;

public final class NavigationActionLambda implements Function1<Object, Object> {
    public final int mode;
    public final Context context;

    public NavigationActionLambda(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke(Object object) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Context host = this.context;
        switch (mode) {
            case 0: {
                // This cast throws if mode 0 is paired with a host that is not MainActivity.
                Context mainActivity = (MainActivity) host;
                HomeCard item = (HomeCard) object;
                Intrinsics.checkNotNullParameter(item, "item");
                int type = item.type;
                if (type == 1) {
                    mainActivity.startActivity(new Intent(mainActivity, LiveActivity.class));
                } else if (type == 2) {
                    Intent intent = new Intent(mainActivity, MediaListActivity.class);
                    intent.putExtra("IS_SERIES_PAGE", false);
                    mainActivity.startActivity(intent);
                } else if (type == 3) {
                    Intent intent = new Intent(mainActivity, MediaListActivity.class);
                    intent.putExtra("IS_SERIES_PAGE", true);
                    mainActivity.startActivity(intent);
                }
                return unit;
            }
            default: {
                // Unboxing throws if the argument is null, and the cast throws if it is not a
                // Boolean; a true value falls through silently.
                boolean result = (Boolean) object;
                Intrinsics.checkNotNullParameter(host, "$context");
                if (!result) {
                    Toast.makeText(host, host.getString(R.string.update_check_off), Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
        }
    }
}
