/*
 * Decorates a DefaultHlsPlaylistParserFactory so that every parser it makes is wrapped in a
 * FilteringManifestParser. After parsing, that wrapper narrows the playlist to the streams named
 * in streamKeys. Both methods let the wrapped factory build the parser and add the same key list,
 * so first loads and refreshes are filtered alike.
 */
package app.hls;

import androidx.media3.exoplayer.offline.FilteringManifestParser;

import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.util.List;

public final class FilteringHlsPlaylistParserFactory implements HlsPlaylistParserFactory {
    public final DefaultHlsPlaylistParserFactory parserFactory;
    /**
     * Stored as passed, without a copy, and shared by every parser this factory creates.
     */
    public final List<StreamKey> streamKeys;

    public FilteringHlsPlaylistParserFactory(DefaultHlsPlaylistParserFactory parserFactory, List streamKeys) {
        this.parserFactory = parserFactory;
        this.streamKeys = streamKeys;
    }

    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createDefaultParser() {
        return new FilteringManifestParser<>(parserFactory.createDefaultParser(), streamKeys);
    }

    @Override
    public final ParsingLoadable.Parser<HlsPlaylist> createParser(HlsMultivariantPlaylist masterPlaylist,
                                                                  HlsMediaPlaylist previousMediaPlaylist) {
        return new FilteringManifestParser<>(parserFactory.createParser(masterPlaylist, previousMediaPlaylist), streamKeys);
    }
}
