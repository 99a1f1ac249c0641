/*
 * Backs four unrelated callbacks with one class whose Object fields owner and payload are cast
 * differently in each one. An instance therefore works only for the callbacks that its constructor
 * arguments fit. onProgress handles a floating window's playback failure. b dismisses a T_2
 * dialog. invoke dispatches an analytics event chosen by kind.
 */
package app.callbacks;

import android.app.Activity;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding;
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import app.evronex.FloatingVideoController;
import app.helpers.ActivityStack;

import videoview.VideoViewCallbacks;

import z7.MediaSourceInfo;

public final class PlayerErrorCallback implements y7.j_2.a_2, com.my.target.z_2.a_2, VideoViewCallbacks.ProgressListener, z6.a_2.a_3 {
    public final Object payload;
    public final Object owner;
    public final int kind;

    public PlayerErrorCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onProgress(int progress) {
        ((FloatingVideoController) owner).isStarted = true;

        // The log always shows what=1; only extra changes with the argument.
        LogUtils.c("⚠️ 视频播放失败，what=" + 1 + ", extra=" + progress);

        ViewKtKt.g(((FloatingVideoWindowBinding) payload).frameOne);

        Activity topActivity = ActivityStack.getTopActivity();
        // Only a PlayerActivity on top is finished; any other top activity, or none, is left
        // alone.
        if (topActivity instanceof PlayerActivity) {
            ((PlayerActivity) topActivity).finish();
        }
    }


    @Override
    public void b() {
        final com.my.target.T_2 dialog = (com.my.target.T_2) payload;
        // Checking isShowing first means dismiss is only called on a visible dialog.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public Object i() {
        return ((x6.d_2) owner).c.b0((r6.j_2) payload);
    }

    // kind selects which listener event is dispatched
    @Override
    public void invoke(Object listener) {
        switch (kind){
            case 0:
                AnalyticsListener listener2 = (AnalyticsListener)listener;
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)this.owner;
                String audioSessionId = (String)this.payload;
                listener2.I(eventTime, audioSessionId);
                listener2.c(audioSessionId);
                break;
            default:
                AnalyticsListener listener1 = (AnalyticsListener)listener;
                AnalyticsListener.EventTime eventTime1 = (AnalyticsListener.EventTime)this.owner;
                MediaSourceInfo info = (MediaSourceInfo)this.payload;
                listener1.o(eventTime1, info);
                int dataType = info.a;
                break;
        }
    }

    /**
     * Both long arguments are dropped, and kind is fixed to 0.
     */
    public PlayerErrorCallback(AnalyticsListener.EventTime eventTime, String audioSessionId, long firstTime, long secondTime) {
        this.kind = 0;
        this.owner = eventTime;
        this.payload = audioSessionId;
    }
}
