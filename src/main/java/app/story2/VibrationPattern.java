/*
 * Static forwarders for notification channel lookup and settings, audio focus builders, media
 * player metrics, timed vibration, job constraints, an accessibility action, time zones and
 * conversions, foreground service start, bitmap options and receiver registration.
 */
package app.story2;

import android.content.BroadcastReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;
import android.os.PersistableBundle;
import android.os.VibrationEffect;
import android.view.accessibility.AccessibilityNodeInfo;

import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;

public final class VibrationPattern {
    public static NotificationChannel getChannel(NotificationManager notificationManager, String str) {
        // Returns null when no channel with the given ID exists.
        return notificationManager.getNotificationChannel(str);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder(AudioFocusRequest audioFocusRequest) {
        // The new builder starts from the settings of the existing request, so it can be altered
        // without changing the original.
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static PersistableBundle getMetrics(MediaPlayer mediaPlayer) {
        return mediaPlayer.getMetrics();
    }

    public static VibrationEffect createTimedVibration(int amplitude, long millis) {
        // The argument order is swapped relative to createOneShot: amplitude comes first here and
        // the duration in milliseconds second.
        return VibrationEffect.createOneShot(millis, amplitude);
    }

    public static void setChannelName(NotificationChannel channel, String str) {
        channel.setName(str);
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean z) {
        // When true, the job only runs while the battery is not low; false removes that
        // constraint.
        builder.setRequiresBatteryNotLow(z);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getMoveWindowAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW;
    }

    public static ZoneId systemZone() {
        return ZoneId.systemDefault();
    }

    public static void startForegroundService(PlayerActivity playerActivity, Intent intent) {
        // The started service must promote itself to the foreground soon after starting, as the
        // platform requires for services started this way.
        playerActivity.startForegroundService(intent);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        // Resets the outConfig decode output field on the shared options object.
        options.outConfig = null;
    }

    public static void registerReceiver(Context context, BroadcastReceiver taskBroadcastReceiver, IntentFilter intentFilter) {
        // The fixed integer flag is passed unchanged, as in SystemCompat.registerReceiver.
        context.registerReceiver(taskBroadcastReceiver, intentFilter, 4);
    }

    public static LocalDateTime toLocalDateTime(OffsetDateTime offsetDateTime) {
        // Drops the offset and keeps the same wall-clock date and time.
        return offsetDateTime.toLocalDateTime();
    }
}
