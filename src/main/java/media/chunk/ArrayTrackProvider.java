/*
 * Resolves a track type to a sample queue by scanning two parallel arrays, where trackTypes[i]
 * pairs with trackOutputs[i]; ChunkExtractorOutput casts its provider to this class to route each
 * extracted track.
 */
package media.chunk;

import com.google.android.exoplayer2.extractor.DummyTrackOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.util.Log;

public final class ArrayTrackProvider implements ChunkOutput.TrackProvider {

  public final int[] trackTypes;
  public final SampleQueue[] trackOutputs;


  public ArrayTrackProvider(int[] trackTypes, SampleQueue[] trackOutputs) {
    this.trackTypes = trackTypes;
    this.trackOutputs = trackOutputs;
  }

  // Falls back to a fresh dummy output when no output is registered for the type.
  public final TrackOutput getOutputForType(int type) {
    // Linear scan returns the first match, so a type listed twice always maps to its earliest
    // queue.
    for (int i = 0; i < trackTypes.length; i++) {
      if (type == trackTypes[i]) {
        return trackOutputs[i];
      }
    }
    Log.w("BaseMediaChunkOutput", "Unmatched track of type: " + type);
    return new DummyTrackOutput();
  }
}
