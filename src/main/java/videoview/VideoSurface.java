/*
 * Interface for a video surface that can be started and released and that exposes its
 * SurfaceTexture.
 */
package videoview;

import android.graphics.SurfaceTexture;

public interface VideoSurface {
    void start();
    SurfaceTexture getSurfaceTexture();
    void release();
}
