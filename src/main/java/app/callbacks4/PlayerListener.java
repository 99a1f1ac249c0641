package app.callbacks4;

import androidx.media3.common.PlaybackException;

import app.decoder.DecoderCounters;
import app.dispatch3.MediaLoadData;

import java.io.IOException;

/**
 * Receives the playback events of one player, each stamped with the EventTime at which it was
 * seen. Every callback has an empty default, so a listener overrides only the events it wants;
 * the dispatching callbacks of this package (FlagCallback, RangeCallback, ...) each call one of
 * them.
 */
public interface PlayerListener {

    /**
     * When an event happened: the elapsed realtime, the window it belongs to and the playback
     * position of that window and of the current one, plus the buffered duration ahead.
     */
    final class EventTime {
        public final long realtimeMs;
        public final int windowIndex;
        public final long eventPlaybackPositionMs;
        public final int currentWindowIndex;
        public final long currentPlaybackPositionMs;
        public final long totalBufferedDurationMs;

        public EventTime(long realtimeMs, int windowIndex, long eventPlaybackPositionMs,
                         int currentWindowIndex, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.windowIndex = windowIndex;
            this.eventPlaybackPositionMs = eventPlaybackPositionMs;
            this.currentWindowIndex = currentWindowIndex;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        /** Whether the event concerns the window that is playing now. */
        public boolean isCurrentWindow() {
            return windowIndex == currentWindowIndex;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EventTime)) {
                return false;
            }
            EventTime other = (EventTime) o;
            return realtimeMs == other.realtimeMs
                    && windowIndex == other.windowIndex
                    && eventPlaybackPositionMs == other.eventPlaybackPositionMs
                    && currentWindowIndex == other.currentWindowIndex
                    && currentPlaybackPositionMs == other.currentPlaybackPositionMs
                    && totalBufferedDurationMs == other.totalBufferedDurationMs;
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(realtimeMs);
            result = 31 * result + windowIndex;
            result = 31 * result + Long.hashCode(eventPlaybackPositionMs);
            result = 31 * result + currentWindowIndex;
            result = 31 * result + Long.hashCode(currentPlaybackPositionMs);
            result = 31 * result + Long.hashCode(totalBufferedDurationMs);
            return result;
        }
    }

    /** The event time of a format or renderer event, together with the renderer's track type. */
    final class EventInfo {
        public final EventTime eventTime;
        public final int trackType;

        public EventInfo(EventTime eventTime, int trackType) {
            this.eventTime = eventTime;
            this.trackType = trackType;
        }
    }

    /**
     * The events that one player iteration raised: the flags that were set and, beside them, the
     * event times that the listeners recorded for them.
     */
    final class Events {
        public final Object flags;
        public final Object eventTimes;

        public Events(Object flags, Object eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }

    /** A view-side receiver that handle and handleToggle pass the player's state to. */
    interface Callback {
        void onPlayerStateChanged(PlayerListener listener, boolean toggled);
    }

    default void onEvent(EventTime eventTime, String name) {
    }

    default void onFlagReported(EventTime eventTime, boolean flag) {
    }

    default void onFlagChanged(EventTime eventTime, boolean flag) {
    }

    default void onIndexChanged(EventTime eventTime, int index) {
    }

    default void onIndexReported(EventTime eventTime, int index) {
    }

    default void onValueReported(EventTime eventTime, int value) {
    }

    default void onVolumeChanged(EventTime eventTime, float volume) {
    }

    default void onLoadError(EventTime eventTime, MediaLoadData mediaLoadData, IOException error) {
    }

    default void onDecoderInitialized(EventTime eventTime, String decoderName) {
    }

    default void onCountersReported(EventTime eventTime, DecoderCounters counters) {
    }

    default void onOutputEvent(EventTime eventTime, Object output) {
    }

    /** A new input format for the renderer that info names. */
    default void onPlaybackEvent(EventInfo info, Object format) {
    }

    default void onPositionReported(int index, long positionMs, EventTime eventTime) {
    }

    default void onRangeReported(EventTime eventTime, int index, long startMs, long endMs) {
    }

    /** The player moved from one state to another for the item at index. */
    default void onStateTransition(int index, EventTime eventTime, Object from, Object to) {
    }

    /** The player failed with {@code error}. */
    default void onPlayerError(PlaybackException error) {
    }

    /** A load failed; only its media data is passed on. */
    default void onLoadError(MediaLoadData mediaLoadData) {
    }

    /** A decoder was enabled; the counters are not passed on. */
    default void onDecoderEnabled(EventTime eventTime) {
    }

    /** A decoder was disabled; the counters are not passed on. */
    default void onDecoderDisabled(EventTime eventTime) {
    }

    /** A decoder's state changed; the counters are not passed on. */
    default void onDecoderStateChanged(EventTime eventTime) {
    }

    /** A decoder event of the track that {@code info} names. */
    default void onEvent(EventInfo info) {
    }

    /** A second decoder event of the track that {@code info} names. */
    default void handleEvent(EventInfo info) {
    }

    /** The input format of the track that {@code info} names changed to {@code format}. */
    default void onInputFormatChanged(EventInfo info, Object format) {
    }

    /** A load of the track that {@code info} names was reported with {@code loadInfo}. */
    default void onLoadReported(EventInfo info, Object loadInfo) {
    }

    /** All events of one player iteration, after the single callbacks above have run. */
    default void dispatch(Object player, Events events) {
    }

    /** Tells callback the current state, without a toggle. */
    default void handle(Callback callback) {
        handleToggle(callback, false);
    }

    /** Tells callback the current state; toggled says whether the state was just flipped. */
    default void handleToggle(Callback callback, boolean toggled) {
        callback.onPlayerStateChanged(this, toggled);
    }
}
