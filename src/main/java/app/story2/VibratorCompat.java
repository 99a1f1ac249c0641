/*
 * Static forwarders for notification channel lookup and creation, WebView render-process details,
 * display HDR checks, job constraints, vibration, in-memory dex loading, time zones and
 * formatting, bitmap options and keyboard navigation clusters.
 */
package app.story2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Display;
import android.webkit.RenderProcessGoneDetail;

import com.google.android.material.appbar.AppBarLayout;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class VibratorCompat {
    public static NotificationChannel getDefaultChannel(NotificationManager notificationManager) {
        // Uses the same fixed ID as SystemCompat.createFallbackChannel, so it finds that channel
        // once it has been registered, else returns null.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static boolean didCrash(RenderProcessGoneDetail detail) {
        // False means the system killed the render process rather than it crashing.
        return detail.didCrash();
    }

    public static boolean isHdr(Display display) {
        return display.isHdr();
    }

    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }

    public static void vibrate(Vibrator vibrator, VibrationEffect effect) {
        vibrator.vibrate(effect);
    }

    public static InMemoryDexClassLoader createInMemoryLoader(ByteBuffer buffer, ClassLoader parent) {
        // Defines classes from the dex bytes in the buffer, with the parent loader asked first
        // under standard delegation.
        return new InMemoryDexClassLoader(buffer, parent);
    }

    public static ZonedDateTime toZonedDateTime(Instant instant, ZoneId zoneId) {
        // Ties the instant to the zone, keeping the same moment and deriving the local date-time
        // from the zone's rules.
        return instant.atZone(zoneId);
    }

    public static DateTimeFormatter isoLocalDateFormatter() {
        // This formatter formats and parses dates as year-month-day with no offset.
        return DateTimeFormatter.ISO_LOCAL_DATE;
    }

    public static void doNothing() {
    }

    public static ColorSpace getColorSpace(BitmapFactory.Options options) {
        return options.outColorSpace;
    }

    public static NotificationChannel createPlayServicesChannel(String channelName) {
        // The channel is created at high importance and, like the fallback channel, takes effect
        // only after registration with NotificationManager.
        return new NotificationChannel("com.google.android.gms.availability", channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void setKeyboardNavigationCluster(AppBarLayout appBarLayout, boolean z) {
        // Marks the app bar as a keyboard navigation cluster, so cluster-navigation keys can jump
        // to it.
        appBarLayout.setKeyboardNavigationCluster(z);
    }
}
