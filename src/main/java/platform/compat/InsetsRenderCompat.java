/*
 * Holds single-call static wrappers for insets, render nodes, audio track offload, window insets
 * builders, notification delegation, matrix transforms and codec performance points. Each method
 * returns what the underlying framework call returns and shares nothing with the others.
 */
package platform.compat;

import android.app.NotificationManager;
import android.graphics.HardwareRenderer;
import android.graphics.Insets;
import android.graphics.Matrix;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.view.View;
import android.view.WindowInsets;

public final class InsetsRenderCompat {
    /**
     * Reads the left field directly, without any scaling.
     */
    public static int getLeftInset(Insets i) { return i.left; }
    public static Insets ofInsets(int l, int t, int r, int b) { return Insets.of(l, t, r, b); }
    /**
     * Each call creates a fresh RenderNode named "BlurEffect". Callers must discard or reuse it
     * themselves.
     */
    public static RenderNode newBlurRenderNode() { return new RenderNode("BlurEffect"); }
    public static android.media.AudioTrack.Builder setOffloadedPlayback(android.media.AudioTrack.Builder b, boolean o) { return b.setOffloadedPlayback(o); }
    public static WindowInsets.Builder newWindowInsetsBuilder(WindowInsets i) { return new WindowInsets.Builder(i); }
    /**
     * Hands this app's notification posting to the com.google.android.gms package.
     * SurfaceWindowCompat.clearNotificationDelegate undoes it.
     */
    public static void setNotificationDelegate(NotificationManager nm) { nm.setNotificationDelegate("com.google.android.gms"); }
    public static void destroy(HardwareRenderer r) { r.destroy(); }
    public static void transformMatrixToGlobal(View v, Matrix m) { v.transformMatrixToGlobal(m); }
    /**
     * Returns true when performance point a can handle everything b requires.
     */
    public static boolean covers(MediaCodecInfo.VideoCapabilities.PerformancePoint a, MediaCodecInfo.VideoCapabilities.PerformancePoint b) { return a.covers(b); }
}
