/*
 * Contains single-call static wrappers for insets, HardwareRenderer setup, notification
 * delegation, audio offload, view matrices, window contrast, text cursors, foreground services and
 * service binding. Each method forwards its arguments to one framework or AndroidX call and
 * returns its result when there is one.
 */
package platform.compat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.HardwareRenderer;
import android.graphics.Insets;
import android.graphics.Matrix;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.concurrent.Executor;

public final class SurfaceWindowCompat {
    public static int getTopInset(Insets i) { return i.top; }
    public static HardwareRenderer newHardwareRenderer() { return new HardwareRenderer(); }
    /**
     * Passing null removes any delegate set through InsetsRenderCompat.setNotificationDelegate.
     */
    public static void clearNotificationDelegate(NotificationManager nm) { nm.setNotificationDelegate(null); }
    /**
     * Binds the renderer to the surface it will draw into, before frames are requested through
     * createRenderRequest.
     */
    public static void setSurface(HardwareRenderer r, Surface s) { r.setSurface(s); }
    /**
     * Marks the end of the stream for an offloaded track, so playback can finish its last buffers.
     */
    public static void setOffloadEndOfStream(android.media.AudioTrack at) { at.setOffloadEndOfStream(); }
    public static void transformMatrixToLocal(View v, Matrix m) { v.transformMatrixToLocal(m); }
    public static void disableStatusBarContrast(Window w) { w.setStatusBarContrastEnforced(false); }
    // cursor drawable resource id
    public static void setTextCursorDrawable(EditText e) { e.setTextCursorDrawable(2131231054); }
    /**
     * The type argument gives the foreground service types to declare for this notification id.
     */
    public static void startForeground(SystemForegroundService s, int id, Notification n, int type) { s.startForeground(id, n, type); }
    /**
     * Returns false when the service cannot be bound. The ServiceConnection callbacks run on the
     * given executor.
     */
    public static boolean bindService(Context c, Intent i, int flags, Executor e, ServiceConnection conn) { return c.bindService(i, flags, e, conn); }
}
