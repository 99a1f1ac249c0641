/*
 * Static one-line forwarders for media seeking, bitmap options, audio focus, receiver
 * registration, file moves, dates, WebView, notification channels and canvas clipping. Each takes
 * the target object first and makes a single platform or java.nio/java.time call.
 */
package app.story2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.oem.IPMiBroadcastReceiver;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

public final class MediaCompat {
    public static void seekToNextSync(MediaPlayer player, long position) {
        // SEEK_NEXT_SYNC moves to the first sync frame at or after the position, so playback may
        // land later than requested.
        player.seekTo(position, MediaPlayer.SEEK_NEXT_SYNC);
    }

    public static Bitmap.Config getOutConfig(BitmapFactory.Options options) {
        return options.outConfig;
    }

    public static void abandonAudioFocus(AudioManager manager, AudioFocusRequest request) {
        // The int result of abandonAudioFocusRequest is discarded here, whereas
        // SystemCompat.abandonAudioFocus returns it.
        manager.abandonAudioFocusRequest(request);
    }

    public static AudioFocusRequest.Builder setAudioAttributes(AudioFocusRequest.Builder builder, AudioAttributes attributes) {
        return builder.setAudioAttributes(attributes);
    }

    public static void registerReceiver(Context context, IPMiBroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void moveFile(Path source, Path target, CopyOption[] options) throws IOException {
        // Throws IOException if the move fails. The options array is passed through unchanged and
        // may be empty.
        Files.move(source, target, options);
    }

    public static LocalDate epochDate() {
        // Returns day zero of the epoch, computed fresh on each call.
        return LocalDate.ofEpochDay(0);
    }

    public static WebChromeClient getWebChromeClient(WebView webView) {
        return webView.getWebChromeClient();
    }

    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        // Removes the rectangle from the clip, so later drawing on this canvas skips that area
        // until the clip is restored.
        canvas.clipOutRect(rect);
    }
}
