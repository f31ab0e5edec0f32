package app.jobs;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.bindings.PlayerControlsBinding;
import app.ui.EpisodeCardBinding;

import com.ali.royaltv.activities.LiveActivity;
import com.ali.royaltv.activities.VideoPlayerActivity;

import java.util.List;

/**
 * Player callback shared by two screens. Mode 0 drives LiveActivity and any other mode drives
 * VideoPlayerActivity; host must match or the cast fails. Only B, E and s react. Every other
 * callback reads mode and does nothing.
 */
public final class PlayerEventListener implements n0.L {
    public final int mode;
    public final BaseActivity host;

    public PlayerEventListener(BaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    private void ignoreUpdate(n0.J_2 update) {
    }

    private void ignoreList(List list) {
    }

    private void ignoreGroup(p0.c_2 group) {
    }

    private void skipList(List list) {
    }

    private void skipGroup(p0.c_2 group) {
    }

    private void ignoreChange(n0.K_2 change) {
    }

    private void skipChange(n0.K_2 change) {
    }

    private void ignoreFlag(boolean flag) {
    }

    private void skipFlag(boolean flag) {
    }

    private void ignoreItem(n0.z_2 item, int reason) {
    }

    private void skipItem(n0.z_2 item, int reason) {
    }

    private void ignoreInfo(n0.C_2 info) {
    }

    private void skipInfo(n0.C_2 info) {
    }

    private void ignoreParameters(n0.E_2 parameters) {
    }

    private void skipParameters(n0.E_2 parameters) {
    }

    private void ignoreValueWithFlag(int value, boolean flag) {
    }

    private void skipValueWithFlag(int value, boolean flag) {
    }

    private void ignoreOptions(n0.I_2 options) {
    }

    private void skipOptions(n0.I_2 options) {
    }

    private void ignoreValue(int value) {
    }

    private void skipValue(int value) {
    }

    private void ignoreError(n0.H_2 error) {
    }

    private void skipError(n0.H_2 error) {
    }

    private void dropValueWithFlag(int value, boolean flag) {
    }

    private void dropValue(int value) {
    }

    private void clearValueWithFlag(int value, boolean flag) {
    }

    private void ignorePositions(int reason, n0.M_2 oldPosition, n0.M_2 newPosition) {
    }

    private void skipPositions(int reason, n0.M_2 oldPosition, n0.M_2 newPosition) {
    }

    private void clearValue(int value) {
    }

    private void ignoreEvent() {
    }

    private void skipEvent() {
    }

    private void ignoreReason(int reason) {
    }

    private void skipReason(int reason) {
    }

    private void dropFlag(boolean flag) {
    }

    private void clearFlag(boolean flag) {
    }

    private void ignoreToggle(boolean flag) {
    }

    private void skipToggle(boolean flag) {
    }

    private void ignoreSize(int width, int height) {
    }

    private void skipSize(int width, int height) {
    }

    private void ignoreCode(int code) {
    }

    private void skipCode(int code) {
    }

    private void ignoreData(n0.X_2 data) {
    }

    private void skipData(n0.X_2 data) {
    }

    private void ignoreDetails(n0.Z_2 details) {
    }

    private void skipDetails(n0.Z_2 details) {
    }

    private void skipUpdate(n0.J_2 update) {
    }

    private void ignoreProperties(n0.d0_2 properties) {
    }

    private void skipProperties(n0.d0_2 properties) {
    }

    @Override
    public final void A(n0.E_2 parameters) {
        int mode = this.mode;
    }

    @Override
    public final void B(n0.H_2 error) {
        int mode = this.mode;
        BaseActivity host = this.host;
        G3.h_2.e(error, "error");
        switch (mode) {
            case 0: {
                LiveActivity liveActivity = (LiveActivity) host;
                int defaultIndex = LiveActivity.defaultIndex;
                Log.e("LivePlayer", "Player error: " + error.getMessage(), error);
                // runOnUiThread runs the indicator update directly when already on the main thread
                // and posts it otherwise. Argument 0 is used on error and on state 4, argument 1
                // on states 2 and 3.
                liveActivity.runOnUiThread(new OfflineIndicatorRunnable(liveActivity, 0));
                int errorCode = error.f;
                // Values 2001, 2002 and 3001 each get their own toast text. Any other value falls
                // back to the generic message. Duration 0 is LENGTH_SHORT.
                Toast.makeText(liveActivity,
                        errorCode == 2001 ? "فشل الاتصال بالشبكة"
                        : (errorCode == 2002 ? "انتهت مهلة الاتصال"
                        : (errorCode == 3001 ? "تنسيق الفيديو غير صحيح" : "خطأ في تشغيل القناة")),
                        0).show();
                return;
            }
            default: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) host;
                EpisodeCardBinding episodeCardBinding = videoPlayerActivity.exoBinding;
                // A null exoBinding ends in a throw rather than skipping the UI update.
                if (episodeCardBinding == null) {
                    G3.h_2.h("exoBinding");
                    throw null;
                }
                ((ProgressBar) episodeCardBinding.loadingBar).setVisibility(8);
                Toast.makeText(videoPlayerActivity, "خطأ في تشغيل الفيديو", 1).show();
                return;
            }
        }
    }

    @Override
    public final void E(boolean isPlaying) {
        switch (this.mode) {
            case 0: {
                Log.d("LivePlayer", "Player isPlaying: " + isPlaying);
                return;
            }
            default: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.host;
                int defaultIndex = VideoPlayerActivity.DEFAULT_INDEX;
                // The play/pause button is refreshed on every change, but progress updates are
                // only started here on true. Nothing in this class stops them.
                videoPlayerActivity.updatePlayPauseButton();
                if (isPlaying) {
                    videoPlayerActivity.startProgressUpdates();
                }
                return;
            }
        }
    }

    @Override
    public final void F(n0.J_2 update) {
        int mode = this.mode;
    }

    @Override
    public final void a(n0.d0_2 properties) {
        int mode = this.mode;
    }

    @Override
    public final void b(int value) {
        int mode = this.mode;
    }

    @Override
    public final void d(n0.z_2 item, int reason) {
        int mode = this.mode;
    }

    @Override
    public final void e(int value) {
        int mode = this.mode;
    }

    @Override
    public final void g(int value) {
        int mode = this.mode;
    }

    @Override
    public final void h(n0.X_2 data) {
        int mode = this.mode;
    }

    @Override
    public final void i(boolean flag) {
        int mode = this.mode;
    }

    @Override
    public final void j() {
        int mode = this.mode;
    }

    @Override
    public final void k(boolean flag) {
        int mode = this.mode;
    }

    @Override
    public final void l(List list) {
        int mode = this.mode;
    }

    @Override
    public final void m(int value, boolean flag) {
        int mode = this.mode;
    }

    @Override
    public final void n(int reason, n0.M_2 oldPosition, n0.M_2 newPosition) {
        int mode = this.mode;
    }

    @Override
    public final void o(int value, boolean flag) {
        int mode = this.mode;
    }

    @Override
    public final void p(n0.C_2 info) {
        int mode = this.mode;
    }

    @Override
    public final void q(int value) {
        int mode = this.mode;
    }

    @Override
    public final void r(n0.I_2 options) {
        int mode = this.mode;
    }

    @Override
    public final void s(int state) {
        int mode = this.mode;
        BaseActivity host = this.host;
        switch (mode) {
            case 0: {
                LiveActivity liveActivity = (LiveActivity) host;
                int defaultIndex = LiveActivity.defaultIndex;
                // States 1 to 4 are the ones the log lines name IDLE, BUFFERING, READY and ENDED.
                // Other values are ignored.
                if (state == 1) {
                    Log.d("LivePlayer", "Player: STATE_IDLE");
                } else if (state == 2) {
                    Log.d("LivePlayer", "Player: STATE_BUFFERING");
                    liveActivity.runOnUiThread(new OfflineIndicatorRunnable(liveActivity, 1));
                } else if (state == 3) {
                    Log.d("LivePlayer", "Player: STATE_READY");
                    liveActivity.runOnUiThread(new OfflineIndicatorRunnable(liveActivity, 1));
                } else if (state == 4) {
                    Log.d("LivePlayer", "Player: STATE_ENDED");
                    liveActivity.runOnUiThread(new OfflineIndicatorRunnable(liveActivity, 0));
                }
                return;
            }
            default: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) host;
                // In video mode state 1 does nothing, 2 shows the loading bar and 3 hides it.
                if (state == 2) {
                    EpisodeCardBinding episodeCardBinding = videoPlayerActivity.exoBinding;
                    if (episodeCardBinding == null) {
                        G3.h_2.h("exoBinding");
                        throw null;
                    }
                    ((ProgressBar) episodeCardBinding.loadingBar).setVisibility(0);
                } else if (state == 3) {
                    EpisodeCardBinding episodeCardBinding = videoPlayerActivity.exoBinding;
                    if (episodeCardBinding == null) {
                        G3.h_2.h("exoBinding");
                        throw null;
                    }
                    ((ProgressBar) episodeCardBinding.loadingBar).setVisibility(8);
                    // isPlayerReady is set true on every READY and never cleared in this class.
                    videoPlayerActivity.isPlayerReady = true;
                    EpisodeCardBinding controlsBinding = videoPlayerActivity.exoBinding;
                    if (controlsBinding == null) {
                        G3.h_2.h("exoBinding");
                        throw null;
                    }
                    TextView durationText = ((PlayerControlsBinding) controlsBinding.controls).durationText;
                    u0.z_2 player = videoPlayerActivity.player;
                    // With no player, the duration is formatted from 0.
                    durationText.setText(VideoPlayerActivity.formatTime(player != null ? player.H() : 0L));
                    // startProgressUpdates is reached from both READY and E(true), so it can be
                    // called more than once for one playback.
                    videoPlayerActivity.startProgressUpdates();
                } else if (state == 4) {
                    int defaultIndex = VideoPlayerActivity.DEFAULT_INDEX;
                    videoPlayerActivity.updatePlayPauseButton();
                    // The button is refreshed before onPlaybackEnded runs.
                    videoPlayerActivity.onPlaybackEnded();
                }
                return;
            }
        }
    }

    @Override
    public final void t(n0.Z_2 details) {
        int mode = this.mode;
    }

    @Override
    public final void u(n0.H_2 error) {
        int mode = this.mode;
    }

    @Override
    public final void w(boolean flag) {
        int mode = this.mode;
    }

    @Override
    public final void x(p0.c_2 group) {
        int mode = this.mode;
    }

    @Override
    public final void y(int width, int height) {
        int mode = this.mode;
    }

    @Override
    public final void z(n0.K_2 change) {
        int mode = this.mode;
    }
}
