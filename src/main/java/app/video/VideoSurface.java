/*
 * Video output surface that exposes its SurfaceTexture along with reset and release calls.
 */
package app.video;

import android.graphics.SurfaceTexture;

public interface VideoSurface {
    SurfaceTexture getSurfaceTexture();

    void reset();

    void release();
}
