package app.jobs;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.database.DatabaseHelper;
import app.model.Channel;

import com.ali.royaltv.activities.LiveActivity;

/**
 * Coroutine body that either deletes or adds one favorite for channelId, chosen by remove.
 */
public final class FavoriteToggleSuspend extends z3.h_2 implements F3.p_2 {
    public final boolean remove;
    public final LiveActivity activity;
    public final int channelId;
    public final Channel channel;

    public FavoriteToggleSuspend(boolean remove, LiveActivity activity, int channelId, Channel channel, x3.d_2 continuation) {
        super(continuation);
        this.remove = remove;
        this.activity = activity;
        this.channelId = channelId;
        this.channel = channel;
    }

    @Override
    public final x3.d_2 a(Object object, x3.d_2 continuation) {
        int channelId = this.channelId;
        Channel channel = this.channel;
        return new FavoriteToggleSuspend(this.remove, this.activity, channelId, channel, continuation);
    }

    @Override
    public final Object d(Object object) {
        e4.e_2.I(object);
        boolean remove = this.remove;
        int channelId = this.channelId;
        LiveActivity activity = this.activity;
        if (remove) {
            SQLiteOpenHelper helper = activity.databaseHelper;
            if (helper == null) {
                G3.h_2.h("databaseHelper");
                throw null;
            }
            SQLiteDatabase sQLiteDatabase = helper.getWritableDatabase();
            // Rows are matched on channel_id, with channelId bound as a string argument. Every
            // matching row is removed.
            sQLiteDatabase.delete("favorites", "channel_id = ?", new String[]{String.valueOf(channelId)});
            sQLiteDatabase.close();
        } else {
            DatabaseHelper databaseHelper = activity.databaseHelper;
            if (databaseHelper == null) {
                G3.h_2.h("databaseHelper");
                throw null;
            }
            // Only this branch reads channel, so it must be non-null when remove is false. A
            // remove call may pass null.
            databaseHelper.addFavorite(this.channel.id, channelId);
        }
        return u3.g_2.a;
    }

    @Override
    public final Object h(Object object, Object object2) {
        FavoriteToggleSuspend favoriteToggleSuspend = (FavoriteToggleSuspend) a((N3.s_2) object, (x3.d_2) object2);
        u3.g_2 unit = u3.g_2.a;
        favoriteToggleSuspend.d(unit);
        return unit;
    }
}
