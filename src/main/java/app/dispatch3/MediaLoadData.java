package app.dispatch3;

/**
 * What one load of media data was for: the kind of data and track, the format chosen and why,
 * and the media time span it covers. Times are in milliseconds; -9223372036854775807 stands for
 * an unknown time, as in the player's C.TIME_UNSET.
 */
public final class MediaLoadData {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final int dataType;
    public final int trackType;
    public final Object trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    /** Data of the given type only, with no track, format or time span. */
    public MediaLoadData(int dataType) {
        this(dataType, -1, null, 0, null, TIME_UNSET, TIME_UNSET);
    }

    public MediaLoadData(int dataType, int trackType, Object trackFormat, int trackSelectionReason,
                         Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }

    /** Length of the covered span, or TIME_UNSET when either end is unknown. */
    public long durationMs() {
        if (mediaStartTimeMs == TIME_UNSET || mediaEndTimeMs == TIME_UNSET) {
            return TIME_UNSET;
        }
        return mediaEndTimeMs - mediaStartTimeMs;
    }
}
