/*
 * Declares the callback contract for playback analytics, together with two value types the
 * callbacks carry. EventTime is a snapshot of an event: the timeline, window, period and position
 * the event refers to, next to the player's current ones, plus a realtime stamp and the buffered
 * duration. Events pairs a FlagSet with the EventTime recorded for each set flag, and the
 * constructor filters the caller's array down to exactly those flags. Single-event callbacks such
 * as onLoadCompleted and onPositionDiscontinuity receive an EventTime directly, while onEvents
 * receives the Player and an Events bundle.
 */
package app.callbacks3;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.source.MediaSource;

import app.dispatch3.MediaLoadData;

import java.util.Objects;

import java.util.Arrays;

public interface AnalyticsListener {

    /**
     * Immutable value whose equality and hash cover all ten fields, so two snapshots match only
     * when every timeline, period, index and time value matches.
     */
    final class EventTime {

        public final long eventRealtime;

        public final Timeline timeline;

        public final int windowIndex;

        public final MediaSource.MediaPeriodId periodId;

        public final long eventPosition;

        /**
         * The current* fields describe where the player is when the event is reported, which can
         * differ from the timeline/window/period the event itself belongs to.
         */
        public final Timeline currentTimeline;

        public final int currentWindowIndex;

        public final MediaSource.MediaPeriodId currentPeriodId;

        public final long currentPosition;

        public final long bufferedDuration;

        public EventTime(long eventRealtime, Timeline timeline, int windowIndex, MediaSource.MediaPeriodId periodId, long eventPosition, Timeline currentTimeline, int currentWindowIndex, MediaSource.MediaPeriodId currentPeriodId, long currentPosition, long bufferedDuration) {
            this.eventRealtime = eventRealtime;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.periodId = periodId;
            this.eventPosition = eventPosition;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentPeriodId = currentPeriodId;
            this.currentPosition = currentPosition;
            this.bufferedDuration = bufferedDuration;
        }

        /**
         * Primitive fields are compared first; the reference fields go through Objects.equals, so
         * null timelines or period ids compare equal to null. The exact-class check rejects any
         * other type.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || EventTime.class != obj.getClass()) {
                return false;
            }
            EventTime other = (EventTime) obj;
            return this.eventRealtime == other.eventRealtime && this.windowIndex == other.windowIndex && this.eventPosition == other.eventPosition && this.currentWindowIndex == other.currentWindowIndex && this.currentPosition == other.currentPosition && this.bufferedDuration == other.bufferedDuration && Objects.equals(this.timeline, other.timeline) && Objects.equals(this.periodId, other.periodId) && Objects.equals(this.currentTimeline, other.currentTimeline) && Objects.equals(this.currentPeriodId, other.currentPeriodId);
        }

        /**
         * Primitives are boxed so that all ten fields can go into one Arrays.hashCode call. It
         * covers the same fields as equals, which keeps equal snapshots hashing alike.
         */
        public final int hashCode() {
            Long boxedRealtime = Long.valueOf(this.eventRealtime);
            Integer boxedWindowIndex = Integer.valueOf(this.windowIndex);
            Long boxedEventPosition = Long.valueOf(this.eventPosition);
            Integer boxedCurrentWindowIndex = Integer.valueOf(this.currentWindowIndex);
            Long boxedCurrentPosition = Long.valueOf(this.currentPosition);
            Long boxedBufferedDuration = Long.valueOf(this.bufferedDuration);
            return Arrays.hashCode(new Object[]{boxedRealtime, this.timeline, boxedWindowIndex, this.periodId, boxedEventPosition, this.currentTimeline, boxedCurrentWindowIndex, this.currentPeriodId, boxedCurrentPosition, boxedBufferedDuration});
        }
    }

    final class Events {

        public final FlagSet flags;

        /**
         * Keyed by event flag and holding only the flags present in flags; see the constructor.
         */
        public final SparseArray<EventTime> eventTimes;

        // Keeps only the event times whose flag is set; every set flag must have an entry.
        public Events(FlagSet flagSet, SparseArray<EventTime> sparseArray) {
            this.flags = flagSet;
            // Sized to the number of set flags, since exactly one entry is copied per flag.
            SparseArray<EventTime> sparseArray2 = new SparseArray<>(flagSet.size());
            for (int i = 0; i < flagSet.size(); i++) {
                int flag = flagSet.get(i);
                EventTime eventTime = sparseArray.get(flag);
                // Acts as a null check: it throws NullPointerException when a set flag has no
                // EventTime in the input array. With flags {1,5} and input keys {1,3,5}, the
                // result holds keys 1 and 5; with input keys {1,3} it throws at flag 5.
                eventTime.getClass();
                sparseArray2.append(flag, eventTime);
            }
            this.eventTimes = sparseArray2;
        }

        /**
         * Checks only the flag set, not whether an EventTime exists, although the constructor
         * guarantees one for each set flag.
         */
        public final boolean contains(int flag) {
            return this.flags.contains(flag);
        }
    }

    void onDecoderCountersUpdated(MediaLoadData mediaLoadData);

    void onDecoderInputFormatChanged(DecoderCounters decoderCounters);

    void onEvents(Player player, Events events);

    /**
     * CompositeCallback.invoke forwards here with its stored EventTime and MediaLoadData.
     */
    void onLoadCompleted(EventTime eventTime, MediaLoadData mediaLoadData);

    void onMediaMetadataChanged(MediaMetadata mediaMetadata);

    void onPlayerError(PlaybackException error);

    /**
     * EventCallback.invoke forwards here, passing its stored index as the reason.
     */
    void onPositionDiscontinuity(int reason, long positionMs, EventTime eventTime);

    /**
     * IntEventInvoker.invoke forwards here with its stored int.
     */
    void onRepeatModeChanged(int repeatMode);
}
