package app.codec;


import app.callbacks3.AnalyticsListener;
import app.callbacks4.PlayerListener;
import app.support.CoroutineLauncher;
import app.util.compat.Logger2;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;



import gallery.hidepictures.photovault.lockgallery.debug.DebugAdActivity;



import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;




/**
 * One class serving many callback interfaces, where kind picks the behaviour in the methods that
 * switch on it. Constructor arguments other than kind are not kept.
 * Left out, as nothing constructs this class: create (Firebase Transport/Sessions registrar
 * internals), invoke (analytics/player listener-event casts), apply (a Guava c_2 lambda over media3's
 * k_2 track groups) and read (Crashlytics' binary-image JSON reader), with their ComponentFactory,
 * ActionCallback, PlaybackEvents.Callback, c_2 and JsonParsers.ObjectReader sides; onAction, whose
 * interface (events.EventDispatcher.ViewListener) exists nowhere, stays as a plain member.
 */
public final class StringFormatter implements Continuation, com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>, OnApplyWindowInsetsListener {
    public final int kind;

    public StringFormatter(int kind, Object first, Object second) {
        this.kind = kind;
    }

    public static String concatStrings(String base, String first, String second, String third, String fourth) {
        return new StringBuilder(base).append(first).append(second).append(third).append(fourth).toString();
    }

    public static StringBuilder buildIntString(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void logDebug(String message) {
        CoroutineLauncher.getInstance().getClass();
        CoroutineLauncher.logMessage(message);
    }

    public static void log(String message) {
        logDebug(message);
    }

    public static StringBuilder buildStringBuilder(String base, String segmentA, String segmentB, String segmentC, String segmentD) {
        return new StringBuilder(base)
                .append(segmentA)
                .append(segmentB)
                .append(segmentC)
                .append(segmentD);
    }

    /**
     * The message is prefix followed by "true" or "false".
     */
    public static void logBoolean(String prefix, boolean flag) {
        String message = new StringBuilder(prefix).append(flag).toString();
        Logger2.validateContent(message);
    }

    public StringFormatter(Object owner, int kind, Object first, Object second) {
        this.kind = kind;
    }

    /**
     * Always kind 2, whatever the arguments.
     */
    public StringFormatter(int index, long value, AnalyticsListener.EventTime eventTime) {
        this.kind = 2;
    }

    /**
     * Always kind 6, whatever the arguments.
     */
    public StringFormatter(int index, PlayerListener.EventTime eventTime, boolean flag) {
        this.kind = 6;
    }

    public boolean onAction(int first, int second, int third, int fourth, int fifth) {
        // Always false.
        return false;
    }

    public StringFormatter(int kind) {
        this.kind = kind;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int zero = DebugAdActivity.ZERO;
        WindowInsetsCompat impl = insets;
        view.setPadding(0, impl.getInsets(7).top, 0, impl.getInsets(7).bottom);
        return insets;
    }

    @Override // tasks.Continuation
    public Object then(Task task) {
        // Always -1, whatever the task's result.
        return -1;
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Kind 19 builds a clipping config; every other kind builds a period. Keys missing from
        // the bundle fall back to defaults, so an empty bundle gives the default values.
        switch (this.kind) {
            case 19:
                return com.google.android.exoplayer2.MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            default:
                return com.google.android.exoplayer2.Timeline.Period.CREATOR.fromBundle(bundle);
        }
    }
}
