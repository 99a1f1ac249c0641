/*
 * Contract for making HLS playlist parsers: one without context, one given the multivariant
 * playlist and the previous media playlist.
 */
package app.hls;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

public interface HlsPlaylistParserFactory {
    ParsingLoadable.Parser<HlsPlaylist> createDefaultParser();

    ParsingLoadable.Parser<HlsPlaylist> createParser(HlsMultivariantPlaylist masterPlaylist,
                                                     HlsMediaPlaylist previousMediaPlaylist);
}
