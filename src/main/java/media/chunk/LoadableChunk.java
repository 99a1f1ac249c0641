/*
 * Base for a loadable chunk that records its request, format and time span and wraps the given
 * source in a ClickListener2; each instance takes the next value of a shared counter as its load
 * id.
 */
package media.chunk;

import com.google.android.exoplayer2.D_2;
import com.google.android.exoplayer2.upstream.Loader;

import datasource.ClickListener2;
import datasource.DataSource;
import loadevents.LoadEventIds;

public abstract class LoadableChunk implements Loader.d_2 {

  public final ClickListener2 dataSource;
  public final com.google.android.exoplayer2.upstream.a_2 dataSpec;
  public final int trackType;
  public final D_2 trackFormat;
  public final int trackSelectionReason;
  public final Object trackSelectionData;
  /**
   * Span of the chunk in microseconds, stored unchanged; nothing checks that start precedes end.
   */
  public final long startTimeUs;
  public final long endTimeUs;

  /** A unique identifier for the load task. */
  public final long loadId;

  public LoadableChunk(
      DataSource dataSource,
      com.google.android.exoplayer2.upstream.a_2 dataSpec,
      int trackType,
      D_2 trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      long startTimeUs,
      long endTimeUs) {
    this.dataSource = new ClickListener2(dataSource);
    this.dataSpec = dataSpec;
    this.trackType = trackType;
    this.trackFormat = trackFormat;
    this.trackSelectionReason = trackSelectionReason;
    this.trackSelectionData = trackSelectionData;
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
    // Taken once at construction, so ids follow creation order.
    this.loadId = LoadEventIds.counter.getAndIncrement();
  }
}
