/*
 * Once the MediaPlayer is prepared, sets the VideoView's layout height so its current width keeps
 * the video's aspect ratio; width is never changed, and a zero video size, zero view width or
 * missing layout params leaves the view as it was.
 */
package app.promo;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Adjusts VideoView height to match the actual video aspect ratio.
 */
final class VideoSizeAdjuster implements MediaPlayer.OnPreparedListener {

    private final VideoView video;

    VideoSizeAdjuster(VideoView video) { this.video = video; }

    @Override public void onPrepared(MediaPlayer mp) {
        try {
            final int vw = DialogHelper.getVideoWidthOf(mp);
            final int vh = ViewCalls.getVideoHeightOf(mp);
            if (vw <= 0 || vh <= 0) return;

            final VideoView v = getVideo(this);
            final int vwView = UiHelper.getViewWidth(v);
            if (vwView <= 0) return;

            // Multiplies in long before dividing so a large width cannot overflow int: a 1080 px
            // wide view showing 1920×1080 video gets 1080 × 1080 / 1920 = 607 px.
            final int computedHeight = (int)((long) vwView * vh / vw);
            if (computedHeight <= 0) return;

            final ViewGroup.LayoutParams lp = UiHelper.getViewLayoutParams(v);
            if (lp == null) return;
            lp.height = computedHeight;
            UiHelper.setViewLayoutParams(v, lp);
            DialogHelper.requestLayoutOf(v);
        } catch (Throwable ignored) {
            // layout adjustment failures are ignored
        }
    }

    /**
     * Returns null when GuardState.getStaticGuard() is positive; obj must be a VideoSizeAdjuster
     * or the cast fails.
     */
    public static VideoView getVideo(Object obj) {
        if (GuardState.getStaticGuard() > 0) return null;
        return ((VideoSizeAdjuster) obj).video;
    }
}
