/*
 * Resumes LiveActivity.loadChannels after it suspends. d stores the delivered result, sets the top
 * bit of label, and calls loadChannels again with a null second argument and this object. The
 * object's fields hold the state that call needs.
 */
package app.jobs;

import com.ali.royaltv.activities.LiveActivity;

public final class LiveActivityContinuation extends z3.c_2 {
    public LiveActivity activity;
    public String categoryId;
    public Object result;
    public int label;
    public final LiveActivity liveActivity;

    public LiveActivityContinuation(LiveActivity liveActivity, z3.c_2 continuation) {
        super(continuation);
        this.liveActivity = liveActivity;
    }

    @Override
    public final Object d(Object result) {
        this.result = result;
        // flag the continuation as resumed before re-entering the suspended call
        this.label |= 0x80000000;
        return LiveActivity.loadChannels(this.liveActivity, null, this);
    }
}
