/*
 * Declares a listener that combines Player, media-source, Meter and DRM session listener callbacks
 * with renderer events for audio and video: decoder setup and release, input format changes, codec
 * and sink errors, underruns, dropped and rendered frames and size changes. It also carries
 * lifecycle operations: attaching a player along with a Looper, adding and removing an audio sink
 * listener, updating the media period queue, flushing and releasing. Implementations receive all
 * of these through this single interface.
 */
package app.callbacks3;

import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.y_2;

import com.google.common.collect.ImmutableList;

import meter.Meter;

public interface AudioRendererListener extends Player.Listener, androidx.media3.exoplayer.source.MediaSourceEventListener, Meter.Listener, androidx.media3.exoplayer.drm.DrmSessionEventListener {
    void flush();

    void onAudioCodecError(Exception error);

    void onAudioDecoderInitialized(long timestamp, long duration, String decoderName);

    void onAudioDecoderName(String name);

    void onAudioDecoderReleased(androidx.media3.exoplayer.f_2 counters);

    void onAudioInputFormatChanged(androidx.media3.common.m_2 format, androidx.media3.exoplayer.g_2 evaluation);

    void onAudioPositionAdvancing(int count, long value);

    void onAudioSinkError(Exception error);

    void onAudioUnderrun(int size, long duration, long elapsed);

    void onDecoderName(String name);

    void onDroppedFrames(int count, long elapsed);

    void onRenderedFirstFrame(long timestamp, Object output);

    void onVideoCodecError(Exception error);

    void onVideoDecoderInitialized(long timestamp, long duration, String decoderName);

    void onVideoDecoderReleased(androidx.media3.exoplayer.f_2 counters);

    void onVideoDisabled(androidx.media3.exoplayer.f_2 counters);

    void onVideoEnabled(androidx.media3.exoplayer.f_2 counters);

    void onVideoFrameRendered(long timestamp);

    void onVideoInputFormatChanged(androidx.media3.common.m_2 format, androidx.media3.exoplayer.g_2 evaluation);

    void onVideoSizeChanged(ExecutorHolder holder);

    void release();

    /**
     * Paired with removeAudioSinkListener, which takes the same listener type for unregistering.
     */
    void setAudioSinkListener(AudioSink.a_2 audioSinkListener);

    /**
     * Receives a Looper alongside the player, giving implementations a thread to associate with
     * that player.
     */
    void setPlayer(y_2 player, Looper looper);

    /**
     * Receives the queue as a raw ImmutableList together with a period id.
     */
    void updateMediaPeriodQueue(ImmutableList queue, androidx.media3.exoplayer.source.l_2.b_2 periodId);

    void removeAudioSinkListener(AudioSink.a_2 audioSinkListener);
}
