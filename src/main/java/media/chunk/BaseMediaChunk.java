/*
 * Extends LoveBrush2 with a clipped time window and a per-chunk table of track indices that is
 * assigned after construction.
 */
package media.chunk;

import com.google.android.exoplayer2.D_2;

import app.stats.GeneralUtils;
import datasource.DataSource;

public abstract  class BaseMediaChunk extends LoveBrush2 {
    public final long clippedEndTimeUs;
    public final long clippedStartTimeUs;

    /**
     * Stays null until assigned; getTrackIndex checks it before reading.
     */
    public int[] trackIndices;

    public ArrayTrackProvider trackOutputs;

    public BaseMediaChunk(
            DataSource dataSource,
            com.google.android.exoplayer2.upstream.a_2 dataSpec,
            D_2 trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long clippedStartTimeUs,
            long clippedEndTimeUs,
            long chunkIndex) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, chunkIndex);
        this.clippedStartTimeUs = clippedStartTimeUs;
        this.clippedEndTimeUs = clippedEndTimeUs;
    }

    /**
     * Returns the stored track index at position index; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int getTrackIndex(int index) {
        int[] indices = this.trackIndices;
        GeneralUtils.checkStateNotNull(indices);
        return indices[index];
    }
}
