package media.chunk;

import extractor.ActionQueue;
import extractor.DummyTrackOutput;
import util.MediaLog;

/**
 * trackTypes[i] pairs with trackOutputs[i], and the first index with a matching type wins.
 */
public final class ArrayTrackProvider implements ChunkOutput.TrackProvider {

  public final int[] trackTypes;
  public final com.google.android.exoplayer2.source.n_2[] trackOutputs;


  public ArrayTrackProvider(int[] trackTypes, com.google.android.exoplayer2.source.n_2[] trackOutputs) {
    this.trackTypes = trackTypes;
    this.trackOutputs = trackOutputs;
  }

  // Falls back to a fresh dummy output when no output is registered for the type.
  public final ActionQueue getOutputForType(int type) {
    for (int i = 0; i < trackTypes.length; i++) {
      if (type == trackTypes[i]) {
        return trackOutputs[i];
      }
    }
    // Each miss logs and returns a new instance, so two misses never share an output.
    MediaLog.warn("BaseMediaChunkOutput", "Unmatched track of type: " + type);
    return new DummyTrackOutput();
  }
}
