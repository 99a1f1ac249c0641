/*
 * Each static method wraps exactly one framework call or field assignment and returns its result
 * unchanged. They cover audio focus, WebView renderer exit priority, notification channels,
 * java.time formatting, receiver registration, bitmap decode options, hardware buffers and media
 * seeking, with no shared state between them.
 */
package platform.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.HardwareBuffer;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.webkit.RenderProcessGoneDetail;

import java.io.File;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class ChannelReceiverCompat {
    /**
     * Returns the framework's AUDIOFOCUS_REQUEST_* result code for the request.
     */
    public static int requestAudioFocus(AudioManager am, AudioFocusRequest req) { return am.requestAudioFocus(req); }
    public static int getRendererPriorityAtExit(RenderProcessGoneDetail d) { return d.rendererPriorityAtExit(); }
    /**
     * Every channel made here shares the fixed id "gallery_notify_channel" and high importance, so
     * creating it again with a new name refers to the same channel id.
     */
    public static NotificationChannel newNotificationChannel(String name) { return new NotificationChannel("gallery_notify_channel", name, NotificationManager.IMPORTANCE_HIGH); }
    public static String formatDateTime(LocalDateTime dt, DateTimeFormatter f) { return dt.format(f); }
    public static Path toPath(File f) { return f.toPath(); }
    public static LocalDate toLocalDate(ZonedDateTime z) { return z.toLocalDate(); }
    /**
     * Has an empty body and does nothing when called.
     */
    public static void noOp() {}
    public static void disableBadge(NotificationChannel ch) { ch.setShowBadge(false); }
    /**
     * RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver.
     */
    public static void registerExportedReceiver(Context c, BroadcastReceiver r, IntentFilter f) { c.registerReceiver(r, f, Context.RECEIVER_EXPORTED); }
    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app and the system.
     */
    public static void registerNotExportedReceiver(Context c, BroadcastReceiver r, IntentFilter f) { c.registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED); }
    /**
     * Only assigns the option, so it affects just the decodes that later use this Options object.
     */
    public static void setPreferredColorSpace(BitmapFactory.Options o, ColorSpace cs) { o.inPreferredColorSpace = cs; }
    public static void close(HardwareBuffer buffer) { buffer.close(); }
    /**
     * SEEK_PREVIOUS_SYNC moves to the sync frame at or before the requested position, so playback
     * may resume slightly earlier than p.
     */
    public static void seekToPosition(MediaPlayer mp, long p) { mp.seekTo(p, MediaPlayer.SEEK_PREVIOUS_SYNC); }
    public static boolean isAdaptiveIcon(Drawable d) { return d instanceof AdaptiveIconDrawable; }
}
