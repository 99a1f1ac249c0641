/*
 * Static forwarders for WebView safe browsing, color space checks, accessibility hint state,
 * mobile data state, receiver registration, Configuration color mode, audio focus request
 * building, vibration, animator callbacks and ChronoUnit differences.
 */
package app.story2;

import android.content.BroadcastReceiver;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.os.VibrationEffect;
import android.telephony.TelephonyManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebSettings;

import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;

public final class VibrationEffectCompat {
    public static boolean getSafeBrowsingEnabled(WebSettings webSettings) {
        return webSettings.getSafeBrowsingEnabled();
    }

    public static boolean isWideGamut(ColorSpace colorSpace) {
        return colorSpace.isWideGamut();
    }

    public static boolean isShowingHintText(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isShowingHintText();
    }

    public static boolean isDataEnabled(TelephonyManager telephonyManager) {
        return telephonyManager.isDataEnabled();
    }

    public static Intent registerReceiverNull(Context context, IntentFilter intentFilter) {
        // Passing a null receiver registers nothing and only returns the current sticky Intent
        // matching the filter, or null if there is none.
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static void setColorMode(Configuration configuration, int i) {
        // Writes the field directly with no range check on the value.
        configuration.colorMode = i;
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, int i) {
        context.registerReceiver(receiver, intentFilter, i);
    }

    public static AudioFocusRequest buildFocusRequest(AudioFocusRequest.Builder builder) {
        return builder.build();
    }

    public static VibrationEffect createDefaultVibration() {
        // Uses a fixed 50 millisecond duration with a fixed amplitude argument. The effect only
        // plays when handed to a Vibrator, for example through VibratorCompat.vibrate.
        return VibrationEffect.createOneShot(50L, -1);
    }

    public static void notifyAnimationStart(Animator.AnimatorListener animatorListener, Animator animator, boolean z) {
        // Calls the listener's onAnimationStart overload that takes the isReverse flag, directly
        // on the listener rather than through the animator.
        animatorListener.onAnimationStart(animator, z);
    }

    public static long between(ChronoUnit chronoUnit, Temporal temporal, Temporal temporal2) {
        // Counts whole units from the first temporal to the second. The result is negative when
        // the second is earlier, and an exception is thrown if the two cannot be compared in that
        // unit.
        return chronoUnit.between(temporal, temporal2);
    }
}
