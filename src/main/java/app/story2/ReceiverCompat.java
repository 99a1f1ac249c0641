/*
 * Static forwarders for receiver registration, notification channel lookup and setup, WebView
 * settings and render-process callbacks, content queries, accessibility hints, audio focus, time
 * units, media seeking and StrictMode. Each is a single call, sometimes with a fixed extra
 * argument.
 */
package app.story2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.temporal.ChronoUnit;

public final class ReceiverCompat {
    public static Intent registerReceiverWithFlags(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        // Returns the sticky Intent matching the filter if there is one, else null, and passes the
        // flags value through as given.
        return context.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static void setChannelDescription(NotificationChannel channel, String str) {
        channel.setDescription(str);
    }

    public static void setSafeBrowsing(WebSettings webSettings, boolean z) {
        webSettings.setSafeBrowsingEnabled(z);
    }

    public static boolean onRenderGone(WebViewClient webViewClient, WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // Forwards to the client's own onRenderProcessGone and returns its answer on whether the
        // loss of the render process was handled.
        return webViewClient.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    public static NotificationChannel getGalleryChannel(NotificationManager notificationManager) {
        // Looks up a channel by a fixed ID; null comes back if no channel with that ID has been
        // created.
        return notificationManager.getNotificationChannel("gallery_notify_channel");
    }

    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        // Does the same lookup for a different fixed ID, returning null when that channel does not
        // exist.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, String[] strArr, Bundle bundle) {
        // Uses the Bundle query-arguments overload with no cancellation signal. The returned
        // Cursor can be null, so callers must check it.
        return contentResolver.query(uri, strArr, bundle, null);
    }

    public static void setHintText(AccessibilityNodeInfo accessibilityNodeInfo, String str) {
        accessibilityNodeInfo.setHintText(str);
    }

    public static AudioFocusRequest.Builder disablePauseWhenDucked(AudioFocusRequest.Builder builder) {
        // With pause-when-ducked off, the system lowers the volume itself on transient ducking
        // instead of expecting the app to pause.
        return builder.setWillPauseWhenDucked(false);
    }

    public static ChronoUnit getMonthsUnit() {
        return ChronoUnit.MONTHS;
    }

    public static void seekToClosestSync(MediaPlayer mediaPlayer, long j) {
        // SEEK_CLOSEST_SYNC picks the sync frame nearest the position, whether before or after it.
        mediaPlayer.seekTo(j, MediaPlayer.SEEK_CLOSEST_SYNC);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        // Only adds unbuffered-I/O detection to the builder; it affects a thread once the built
        // policy is set on it.
        builder.detectUnbufferedIo();
    }
}
