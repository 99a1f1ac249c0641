/*
 * Declares only nested callback types for a video player: prepared, completion, seek position and
 * video size. ErrorListener and StateListener declare no methods.
 */
package app.video;

import videoview.VideoViewBase;

public interface MediaPlayerInterface {

    interface PlayerListener {
        void onPrepared(MediaPlayerInterface p);
    }

    interface CompletionListener {
        void onCompletion();
    }

    interface ErrorListener {
    }

    interface StateListener {
    }

    interface SeekListener {
        void onSeek(int position);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(VideoViewBase view, int w, int h);
    }
}
