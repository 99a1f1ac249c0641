/*
 * Creates media3 HLS playlist parsers, either without context or seeded with the multivariant
 * playlist and the media playlist loaded before.
 */
package app.hls;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

public final class DefaultHlsPlaylistParserFactory implements HlsPlaylistParserFactory {
    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createDefaultParser() {
        // The empty multivariant playlist and null previous playlist give the parser no earlier
        // state, which suits a first load.
        return new HlsPlaylistParser(HlsMultivariantPlaylist.EMPTY, null);
    }

    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createParser(HlsMultivariantPlaylist masterPlaylist,
                                                                  HlsMediaPlaylist previousMediaPlaylist) {
        // Both arguments go to the parser unchanged.
        return new HlsPlaylistParser(masterPlaylist, previousMediaPlaylist);
    }
}
