/*
 * Static forwarders for notification channel creation and settings, audio focus, vibration
 * effects, color spaces, font variations, time conversion, bitmap options, instant-app checks,
 * pinned shortcuts and receiver registration. Each adds only fixed arguments where the wrapped
 * call needs them.
 */
package app.story2;

import android.content.BroadcastReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.VibrationEffect;
import android.text.TextPaint;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

public final class SystemCompat {
    public static CharSequence getChannelName(NotificationChannel channel) {
        return channel.getName();
    }

    public static NotificationChannel createFallbackChannel(String channelname) {
        // Creates the channel object at default importance; it is not registered until it is
        // passed to NotificationManager.createNotificationChannel.
        return new NotificationChannel("fcm_fallback_notification_channel", channelname, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static int abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        // Returns the request result, unlike MediaCompat.abandonAudioFocus, which drops it.
        return audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static VibrationEffect createOneShotVibration(int amplitude) {
        // The duration is fixed at 50 milliseconds, and createOneShot throws
        // IllegalArgumentException for an amplitude outside its allowed range.
        return VibrationEffect.createOneShot(50L, amplitude);
    }

    public static ColorSpace getColorSpace(ColorSpace.Named named) {
        return ColorSpace.get(named);
    }

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static String getFontVariations(TextPaint textPaint) {
        return textPaint.getFontVariationSettings();
    }

    public static Instant instantFromMillis(long millis) {
        return Instant.ofEpochMilli(millis);
    }

    public static void showBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // Clears the outColorSpace output field on this options object before it is reused.
        options.outColorSpace = null;
    }

    public static boolean isInstantApp(PackageManager packageManager, String str) {
        return packageManager.isInstantApp(str);
    }

    public static boolean requestPinnedShortcut(ShortcutManager shortcutManager, ShortcutInfo shortcutInfo, IntentSender intentSender) {
        // Returns false when the launcher does not support pinning. A non-null IntentSender is
        // sent once the pin succeeds.
        return shortcutManager.requestPinShortcut(shortcutInfo, intentSender);
    }

    public static OffsetDateTime toOffsetDateTime(Instant instant, ZoneOffset zoneOffset) {
        return instant.atOffset(zoneOffset);
    }

    public static void registerReceiver(Context context, BroadcastReceiver taskReceiver, IntentFilter intentFilter) {
        // The flags argument is a fixed integer literal passed straight to registerReceiver.
        context.registerReceiver(taskReceiver, intentFilter, 4);
    }
}
