/*
 * A Kotlin no-argument callback for two video player actions, chosen by action: 0 toggles the
 * resize mode and any other value finishes the activity.
 */
package app.jobs;

import com.ali.royaltv.activities.VideoPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerAction implements Function0<Object>
{
    public final int action;
    public final VideoPlayerActivity activity;

    public VideoPlayerAction(VideoPlayerActivity videoPlayerActivity, int i) {
        this.action = i;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final Object invoke() {        switch (this.action) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = this.activity;
                Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                videoPlayerActivity.toggleResizeMode();
                return Unit.INSTANCE;
            // This is the default branch rather than case 1, so any non-zero action closes the
            // screen.
            default:
                VideoPlayerActivity videoPlayerActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(videoPlayerActivity2, "this$0");
                videoPlayerActivity2.finish();
                return Unit.INSTANCE;
        }
    }
}
