/*
 * Sits between an ExoPlayer Extractor and per-type sample queues: the extractor calls track for
 * each stream it finds, endTracks once all are declared, and seekMap when it can, and every stream
 * is wrapped in a ChunkTrackOutput. prepare must run before reading; its first call initializes
 * the extractor, later calls seek it and rebind each wrapper to the new provider. Wrappers forward
 * formats and samples to their type's queue and divert samples to a discarding DummyTrackOutput
 * once they reach the stored offset.
 */
package media.chunk;

import android.util.SparseArray;

import app.callbacks.Analytics;
import app.stats.GeneralUtils;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DummyTrackOutput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

// -9223372036854775807L is used throughout as the "time unset" marker.
public final class ChunkExtractorOutput implements ExtractorOutput, ChunkOutput {

    public static final Analytics OUTPUT_POOL = new Analytics(22);
    public static final PositionHolder DUMMY_TRACK_OUTPUT = new PositionHolder();

    public final Extractor extractor;
    public final int primaryTrackType;
    public final Format defaultFormat;
    /**
     * Keyed by the extractor's track id; a wrapper is created once per id and returned again on
     * later track calls.
     */
    public final SparseArray<ChunkTrackOutput> trackOutputs;

    public SeekMap seekMap;
    public ChunkOutput.TrackProvider trackOutputProvider;
    public long startPositionUs;

    /**
     * False until the first prepare, which is the only call that runs extractor.init.
     */
    public boolean initialized;

    /**
     * Null until endTracks runs; track asserts it is still null before adding a new id, so new
     * tracks are refused after endTracks.
     */
    public Format[] sampleFormats;


    public ChunkExtractorOutput(
            Extractor extractor, int primaryTrackType, Format primaryTrackFormat) {
        this.extractor = extractor;
        this.primaryTrackType = primaryTrackType;
        this.defaultFormat = primaryTrackFormat;
        trackOutputs = new SparseArray<>();
    }
    public final void prepare(
            ChunkOutput.TrackProvider trackOutputProvider,
            long startPositionUs,
            long endPositionUs) {

        this.trackOutputProvider = trackOutputProvider;
        this.startPositionUs = endPositionUs;

        // On the first call only init runs, plus a seek when a start time is set; no wrapper is
        // rebound, and wrappers created later in track take the provider and offset stored above.
        if (!initialized) {
            extractor.init(this);
            if (startPositionUs != -9223372036854775807L) {
                extractor.seek(0, startPositionUs);
            }
            initialized = true;
            return;
        }
        // Later calls reuse the extractor, seeking to startPositionUs or to 0 when it is unset,
        // and rebind existing wrappers with endPositionUs as their cutoff.
        extractor.seek(
                0, startPositionUs == -9223372036854775807L ? 0 : startPositionUs);
        for (int i = 0; i < trackOutputs.size(); i++) {
            trackOutputs.valueAt(i).setBackingOutput(trackOutputProvider, endPositionUs);
        }
    }

    @Override
    public final void seekMap(SeekMap seekMap) {
        this.seekMap = seekMap;
    }

    @Override
    public final TrackOutput track(int id, int type) {
        ChunkTrackOutput trackOutput = trackOutputs.get(id);
        if (trackOutput == null) {
            Assertions.checkState(sampleFormats == null);
            // Only the track whose type equals primaryTrackType gets defaultFormat as its
            // override, so only its formats have manifest info merged in format.
            trackOutput =
                    new ChunkTrackOutput(
                            id, type, type == primaryTrackType ? defaultFormat : null);
            // Binding at creation gives samples a destination before the next prepare; with a null
            // provider that destination is the local buffer.
            trackOutput.setBackingOutput(trackOutputProvider, startPositionUs);
            trackOutputs.put(id, trackOutput);
        }
        return trackOutput;
    }

    @Override
    public final void endTracks() {
        // Collects each wrapper's latest format in SparseArray key order; a track that has not yet
        // received a format fails the null check.
        Format[] sampleFormats = new Format[trackOutputs.size()];
        for (int i = 0; i < trackOutputs.size(); i++) {
            Format format = trackOutputs.valueAt(i).format;
            GeneralUtils.checkStateNotNull(format);
            sampleFormats[i] = format;
        }
        this.sampleFormats = sampleFormats;
    }

    public static final class ChunkTrackOutput implements TrackOutput {

        public final int trackId;
        public final DummyTrackOutput sampleBuffer;
        public Format format;
        public final Format overrideFormat;

        public TrackOutput output;
        /**
         * Cutoff in microseconds; samples at or after it go to the buffer unless it is the unset
         * marker.
         */
        public long sampleOffsetUs;

        public ChunkTrackOutput(
                int id,
                int trackType,
                Format overrideFormat) {
            this.trackId = trackType;
            this.overrideFormat = overrideFormat;
            sampleBuffer = new DummyTrackOutput();
        }

        /**
         * Rebinding replays the last known format to the new output so it is configured before
         * samples arrive; with a null provider only the output changes and the offset is kept.
         */
        public final void setBackingOutput(
                ChunkOutput.TrackProvider trackOutputProvider,
                long defaultSampleOffsetUs) {
            if (trackOutputProvider == null) {
                output = sampleBuffer;
            } else {
                sampleOffsetUs = defaultSampleOffsetUs;
                output = ((ArrayTrackProvider) trackOutputProvider).getOutputForType(trackId);
                Format format = this.format;
                if (format != null) {
                    output.format(format);
                }
            }
        }

        @Override
        public final int sampleData(
                DataReader input,
                int length,
                boolean allowEndOfInput,
                int sampleDataPart) throws IOException {
            return output.sampleData(input, length, allowEndOfInput);
        }

        @Override
        public final void sampleData(ParsableByteArray input, int length, int sampleDataPart) {
            output.sampleData(input, length);
        }

        @Override
        public final void sampleData(ParsableByteArray input, int length) {
            TrackOutput.super.sampleData(input, length);
        }

        @Override
        public final void format(Format format) {
            // With an override, the incoming format takes overrideFormat's manifest info (withManifestFormatInfo),
            // and the result is both kept and forwarded.
            Format updatedFormat =
                    overrideFormat != null ? format.withManifestFormatInfo(overrideFormat) : format;
            this.format = updatedFormat;
            output.format(updatedFormat);
        }

        // Once the sample offset is reached, further samples are diverted to the local buffer.
        @Override
        public final void sampleMetadata(
                long timeUs,
                int flags,
                int size,
                int offset,
                TrackOutput.CryptoData cryptoData) {
            // Example: with sampleOffsetUs 5000000, a sample at 4999999 reaches the provider's
            // queue while one at 5000000 switches output to the buffer, and later samples stay
            // there until setBackingOutput rebinds.
            if (sampleOffsetUs != -9223372036854775807L && timeUs >= sampleOffsetUs) {
                output = sampleBuffer;
            }
            output.sampleMetadata(timeUs, flags, size, offset, cryptoData);
        }
    }
}
