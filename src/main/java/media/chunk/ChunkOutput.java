/*
 * Marker interfaces with no methods; ArrayTrackProvider is the TrackProvider that
 * ChunkExtractorOutput casts to.
 */
package media.chunk;

public interface ChunkOutput {

  interface TrackProvider {}
}
