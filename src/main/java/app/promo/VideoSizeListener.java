/*
 * Once the MediaPlayer is prepared, sets the VideoView's height so the view matches the video's
 * aspect ratio at the view's current width. Any failure, including a null view from the guarded
 * accessor, is swallowed and the layout stays as it was.
 */
package app.promo;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;

final class VideoSizeListener implements MediaPlayer.OnPreparedListener {

    private final VideoView video;

    VideoSizeListener(final VideoView player) {
        this.video = player;
    }

    public static VideoView getVideo(final Object o) {
        return (UiHelper.getGuardValue() < 0) ? ((VideoSizeListener) o).video : null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            final int videoWidth = DialogHelper.getVideoWidth(mp);
            final int videoHeight = ViewCalls.getVideoHeight(mp);
            // Zero sizes, which a player can report before it knows the video's dimensions, skip
            // the resize and avoid dividing by zero.
            if (videoWidth > 0 && videoHeight > 0) {
                final VideoView view = getVideo(this);
                final int viewWidth = view.getWidth();
                // Width is 0 before the view has been laid out, and no resize is attempted then.
                if (viewWidth > 0) {
                    // Widening to long keeps width times height from overflowing int. For example,
                    // a 1080-wide view showing a 1920x1080 video gets 1080*1080/1920 = 607.
                    final int scaledHeight = (int) ((long) viewWidth * videoHeight / videoWidth);
                    if (scaledHeight > 0) {
                        final ViewGroup.LayoutParams params = UiHelper.getViewLayoutParams(view);
                        if (params != null) {
                            params.height = scaledHeight;
                            UiHelper.setLayoutParams(view, params);
                            DialogHelper.requestLayoutOf(view);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
