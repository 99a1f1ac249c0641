/*
 * Provides single-call static wrappers for hardware rendering, insets, codec performance points,
 * notification delegation, TLS protocol negotiation, render nodes, audio offload, stream copying
 * and device and view queries. Each method forwards its arguments to one framework call. Nothing
 * is stored between calls.
 */
package platform.compat;


import android.app.NotificationManager;
import android.graphics.HardwareRenderer;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.os.FileUtils;
import android.view.InputDevice;
import android.view.WindowInsets;
import android.widget.TextView;


import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.SSLSocket;

public final class OffloadPlaybackCompat {
    public static HardwareRenderer.FrameRenderRequest createRenderRequest(HardwareRenderer renderer) { return renderer.createRenderRequest(); }
    public static Insets getNoneInsets() { return Insets.NONE; }
    /**
     * An argument that is not a PerformancePoint throws ClassCastException. This is used to type
     * the raw List elements from getSupportedPerformancePoints.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint castPerformancePoint(Object o) { return (MediaCodecInfo.VideoCapabilities.PerformancePoint) o; }
    public static WindowInsets.Builder newWindowInsetsBuilder() { return new WindowInsets.Builder(); }
    /**
     * Returns null when no delegate is set, so it pairs with the set and clear wrappers in the
     * other compat classes.
     */
    public static String getNotificationDelegate(NotificationManager nm) { return nm.getNotificationDelegate(); }
    /**
     * Gives the protocol the TLS handshake negotiated through ALPN, which is null or empty when
     * none was agreed.
     */
    public static String getApplicationProtocol(SSLSocket s) { return s.getApplicationProtocol(); }
    public static void discardDisplayList(RenderNode n) { n.discardDisplayList(); }
    /**
     * Unlike the InsetsRenderCompat version, this one discards the returned builder, so it suits
     * callers that keep their own reference.
     */
    public static void setOffloadedPlayback(android.media.AudioTrack.Builder b, boolean o) { b.setOffloadedPlayback(o); }
    public static void registerStreamEventCallback(android.media.AudioTrack at, java.util.concurrent.Executor t, android.media.AudioTrack.StreamEventCallback cb) { at.registerStreamEventCallback(t, cb); }
    /**
     * Copies until the input is exhausted and drops the byte count that FileUtils.copy returns.
     * Neither stream is closed here.
     */
    public static void copyStream(InputStream in, FileOutputStream out) throws IOException { FileUtils.copy(in, out); }
    /**
     * Asks the platform whether this format and attributes can be played through the offload path,
     * before setOffloadedPlayback(true) is used.
     */
    public static boolean isOffloadedPlaybackSupported(AudioFormat f, AudioAttributes a) { return AudioManager.isOffloadedPlaybackSupported(f, a); }
    public static boolean isExternal(InputDevice d) { return d.isExternal(); }
    public static boolean isHorizontallyScrollable(TextView v) { return v.isHorizontallyScrollable(); }
}
