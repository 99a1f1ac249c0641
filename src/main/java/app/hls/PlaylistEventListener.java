/*
 * Callbacks for playlist loading: one reports a failed load and returns a boolean, the other
 * signals a change.
 */
package app.hls;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public interface PlaylistEventListener {

    boolean onPlaylistError(Uri url,
                            LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo,
                            boolean forceRetry);

    void onPlaylistChanged();
}
