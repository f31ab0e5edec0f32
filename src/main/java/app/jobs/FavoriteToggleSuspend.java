/*
 * Adds or removes one channel in the favorites table on behalf of the live screen, as a coroutine
 * body. create copies the remove flag, activity, channel id and channel into a fresh instance
 * bound to a new continuation. invoke builds that instance and runs invokeSuspend at once.
 * invokeSuspend picks a delete or an insert by the flag. Both branches read the activity's
 * databaseHelper and throw if it has not been set yet.
 */
package app.jobs;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.database.DatabaseHelper;
import model.Channel;

import com.ali.royaltv.activities.LiveActivity;

public final class FavoriteToggleSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean remove;
    public final LiveActivity activity;
    public final int channelId;
    public final Channel channel;

    public FavoriteToggleSuspend(boolean remove, LiveActivity activity, int channelId, Channel channel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.remove = remove;
        this.activity = activity;
        this.channelId = channelId;
        this.channel = channel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        int channelId = this.channelId;
        Channel channel = this.channel;
        return new FavoriteToggleSuspend(this.remove, this.activity, channelId, channel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the value it resumed with carries a failure; otherwise the body runs
        // straight through, since it has no suspension points.
        kotlin.ResultKt.throwOnFailure(object);
        boolean remove = this.remove;
        int channelId = this.channelId;
        LiveActivity activity = this.activity;
        if (remove) {
            SQLiteOpenHelper helper = activity.databaseHelper;
            if (helper == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("databaseHelper");
                throw null;
            }
            SQLiteDatabase sQLiteDatabase = helper.getWritableDatabase();
            // Removes every row whose channel_id equals the id, so duplicate rows for one channel
            // all go; the id is bound as a selection argument.
            sQLiteDatabase.delete("favorites", "channel_id = ?", new String[]{String.valueOf(channelId)});
            sQLiteDatabase.close();
        } else {
            DatabaseHelper databaseHelper = activity.databaseHelper;
            if (databaseHelper == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("databaseHelper");
                throw null;
            }
            // The insert path needs the channel object as well as the id, because it stores the
            // channel's name alongside it.
            databaseHelper.addFavorite(this.channel.name, channelId);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        FavoriteToggleSuspend favoriteToggleSuspend = (FavoriteToggleSuspend) create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body's own return value is discarded and Unit is returned in every case.
        favoriteToggleSuspend.invokeSuspend(unit);
        return unit;
    }
}
