/*
 * Serves two callback roles, depending on the constructor. Built from a MIME type and a channel
 * count, a scores a codec by how far that count lies outside the Range that v_2.d returns. Built
 * from an EventTime, invoke passes that event time and the stored int to the listener's e method.
 */
package app.callbacks;

import android.media.MediaCodecInfo;
import android.util.Range;

public final class CodecRateScorer implements y7.j_2.a_2, androidx.media3.transformer.n_2.b_2 {
    public final Object target;
    public final int limit;

    /**
     * candidateMode is not kept.
     */
    public CodecRateScorer(int limit, long candidateMode, AnalyticsListener.EventTime sourceInfo) {

        this.target = sourceInfo;
        this.limit = limit;
    }

    public CodecRateScorer(String mime, int channelCount) {
        this.target = mime;
        this.limit = channelCount;
    }


    @Override
    public int a(MediaCodecInfo mediaCodecInfo) {

        Range<Integer> supportedRate = androidx.media3.transformer.v_2.d(mediaCodecInfo, (String) target);
        Integer clamped = (Integer)supportedRate.clamp(limit);
        // Example: a range of [1, 2] and a limit of 6 clamp to 2, so the score is 4; a limit
        // inside the range scores 0.
        return Math.abs(clamped - limit);
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener l = (AnalyticsListener) listener;

        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) target;
        l.e(eventTime, limit);
    }
}
