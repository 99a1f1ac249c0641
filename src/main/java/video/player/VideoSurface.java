/*
 * Declares what a video rendering surface must offer a player: aspect, rotation and size setters,
 * listener registration, frame capture through getBitmap, and its backing View. SurfaceProvider
 * binds a VideoPlayer to a surface. SurfaceCallback reports size changes, attach, detach and
 * release.
 */
package video.player;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.XVideoView;

import videoplayer.VideoPlayer;

public interface VideoSurface {

    interface SurfaceProvider {
        void bindSurface(VideoPlayer player);

        VideoSurface getSurface();
    }

    interface SurfaceCallback {
        void onSizeChanged(SurfaceProvider surface, int width, int height);

        void onAttached(SurfaceProvider surface);

        void onDetached(SurfaceProvider surface);

        void onRelease();
    }

    void setAspectRatio(int widthDivHeight);

    void setVideoRotation(int degree);

    void setSurfaceSize(int width, int height);

    void setVideoSize(int width, int height);

    boolean hasSurface();

    void addListener(XVideoView.i v);

    void removeListener(XVideoView.i v);

    Bitmap getBitmap();

    View getView();
}
