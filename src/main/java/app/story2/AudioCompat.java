/*
 * Static one-line forwarders to platform calls on notification channels, WebView, MediaPlayer,
 * audio focus builders, accessibility nodes and Configuration. Each takes the target object as its
 * first argument and is a single call, field read or cast.
 */
package app.story2;

import android.app.NotificationChannel;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.temporal.Temporal;

public final class AudioCompat {
    public static int getImportance(NotificationChannel notificationChannel) {
        return notificationChannel.getImportance();
    }

    public static void clearSound(NotificationChannel channel) {
        // Passing null for both the sound URI and the audio attributes leaves the channel with no
        // sound.
        channel.setSound(null, null);
    }

    public static WebViewClient getWebViewClient(WebView webView) {
        return webView.getWebViewClient();
    }

    public static void seekToClosest(MediaPlayer player, long position) {
        // SEEK_CLOSEST seeks to the frame nearest the position, which need not be a sync frame.
        player.seekTo(position, MediaPlayer.SEEK_CLOSEST);
    }

    public static AudioFocusRequest.Builder setFocusChangeListener(AudioFocusRequest.Builder builder, AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        return builder.setOnAudioFocusChangeListener(listener, handler);
    }

    public static void setShowingHintText(AccessibilityNodeInfo node, boolean showing) {
        node.setShowingHintText(showing);
    }

    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static Temporal asTemporal(Object obj) {
        // Throws ClassCastException for any non-null object that is not a Temporal, while null
        // passes through.
        return (Temporal) obj;
    }
}
