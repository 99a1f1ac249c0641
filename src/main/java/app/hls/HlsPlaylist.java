/*
 * Base for parsed HLS playlists, holding the base URI, the tag lines and the independent-segments
 * flag; subclasses supply FilterableManifest's filtering.
 */
package app.hls;

import androidx.media3.exoplayer.offline.FilterableManifest;

import java.util.Collections;
import java.util.List;

public abstract class HlsPlaylist implements FilterableManifest<HlsPlaylist> {
    public final String baseUri;
    public final List<String> tags;

    public final boolean hasIndependentSegments;

    public HlsPlaylist(String baseUri, List<String> list, boolean hasIndependentSegments) {
        this.baseUri = baseUri;
        // The unmodifiable view wraps the caller's list rather than copying it, so later changes
        // to that list still show through.
        this.tags = Collections.unmodifiableList(list);
        this.hasIndependentSegments = hasIndependentSegments;
    }
}
