/*
 * Groups single-call static wrappers for insets, media sessions, accessibility actions, view
 * transitions, activity lifecycle callbacks, window contrast, codec properties and TLS sockets.
 * Each method delegates to one framework or AndroidX call and keeps no state of its own.
 */
package platform.compat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.media.MediaCodecInfo;
import android.media.session.MediaSession;
import android.net.ssl.SSLSockets;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.lifecycle.ReportFragment;

import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateMigrateProgressActivity;

import javax.net.ssl.SSLSocket;

public final class SessionLifecycleCompat {
    public static Insets getTappableElementInsets(WindowInsets i) { return i.getTappableElementInsets(); }
    /**
     * Every session is created with the tag "XPlayer" and a null session info bundle.
     */
    public static MediaSession newMediaSession(Context c) { return new MediaSession(c, "XPlayer", null); }
    public static AccessibilityNodeInfo.AccessibilityAction getPageRightAction() { return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT; }
    /**
     * Has an empty body and does nothing when called.
     */
    public static void noOp() {}
    public static void setTransitionVisibility(int v, View view) { view.setTransitionVisibility(v); }
    /**
     * Registers on the activity only, not on the whole application.
     */
    public static void registerActivityLifecycleCallbacks(Activity a, ReportFragment.LifecycleCallbacks cb) { a.registerActivityLifecycleCallbacks(cb); }
    public static void disableNavigationBarContrast(Window w) { w.setNavigationBarContrastEnforced(false); }
    public static void setStableInsets(WindowInsets.Builder b, Insets i) { b.setStableInsets(i); }
    /**
     * Same registration as the ReportFragment overload, but typed for
     * PrivateMigrateProgressActivity with a plain ActivityLifecycleCallbacks.
     */
    public static void registerActivityLifecycleCallbacks(PrivateMigrateProgressActivity a, android.app.Application.ActivityLifecycleCallbacks cb) { a.registerActivityLifecycleCallbacks(cb); }
    public static boolean isHardwareAccelerated(MediaCodecInfo ci) { return ci.isHardwareAccelerated(); }
    /**
     * Returns true only when SSLSockets can apply its extra TLS settings to this socket, so
     * callers can check before using them.
     */
    public static boolean isSupportedSocket(SSLSocket s) { return SSLSockets.isSupportedSocket(s); }
}
