package app.jobs;

import com.ali.royaltv.activities.LiveActivity;

public final class LiveActivityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LiveActivity activity;
    public String categoryId;
    public Object result;
    public int label;
    public final LiveActivity liveActivity;

    public LiveActivityContinuation(LiveActivity liveActivity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.liveActivity = liveActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the continuation as resumed before re-entering the suspended call
        this.label |= 0x80000000;
        return LiveActivity.loadChannels(this.liveActivity, null, this);
    }
}
