/*
 * Bundles one-line static wrappers for window insets, media codec capabilities, hardware
 * rendering, gradient drawables, audio track callbacks and CoordinatorLayout attribute inspection.
 * Each method delegates directly to one framework or AndroidX call and keeps no state of its own.
 */
package platform.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.HardwareRenderer;
import android.graphics.Insets;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public final class InsetsLayoutCompat {
    /**
     * Returns a new WindowInsets shrunk by the given left, top, right and bottom amounts. The
     * original object is left as it is.
     */
    public static WindowInsets inset(WindowInsets i, int l, int t, int r, int b) { return i.inset(l, t, r, b); }
    public static List getSupportedPerformancePoints(MediaCodecInfo.VideoCapabilities vc) { return vc.getSupportedPerformancePoints(); }
    public static void syncAndDraw(HardwareRenderer.FrameRenderRequest r) { r.syncAndDraw(); }
    /**
     * The offsets array gives each color's position along the gradient and is passed through as
     * given.
     */
    public static void setColors(GradientDrawable d, int[] c, float[] p) { d.setColors(c, p); }
    /**
     * Detaches a callback that was added through registerStreamEventCallback in
     * OffloadPlaybackCompat.
     */
    public static void unregisterStreamEventCallback(android.media.AudioTrack at, android.media.AudioTrack.StreamEventCallback cb) { at.unregisterStreamEventCallback(cb); }
    public static void setSystemGestureInsets(WindowInsets.Builder b, Insets i) { b.setSystemGestureInsets(i); }
    // last argument is the default style resource id
    public static void saveAttributeDataForStyleable(CoordinatorLayout l, Context ctx, int[] set, AttributeSet attrs, TypedArray a) { l.saveAttributeDataForStyleable(ctx, set, attrs, a, 0, 2131952845); }
    /**
     * Reports whether the codec is provided by the device vendor rather than the platform.
     */
    public static boolean isVendor(MediaCodecInfo ci) { return ci.isVendor(); }
}
