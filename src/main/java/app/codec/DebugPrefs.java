package app.codec;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import ads.base.AdSlotConfigHolder;

import app.callbacks3.AnalyticsListener;


/**
 * Same pattern as StringFormatter: kind selects the behaviour, and other constructor arguments are
 * not kept.
 * Left out, as nothing constructs this class or calls them: parseFrames (media3's subtitle-parse
 * helper, called only by the kept-out PgsDecoder), create (Firebase Transport/Sessions/Executors
 * registrar internals), read (a Crashlytics JSON reader over JsonParsers, which exists nowhere),
 * loadFlacExtractorConstructor (media3's private extension loader), wrapMediaMetadata (media3
 * internals m_2) and invoke (listener-event lambdas over the obfuscated S_2), with their sides;
 * onAction, whose interface (events.EventDispatcher.ViewListener) exists nowhere, stays as a plain member.
 */
public final class DebugPrefs implements com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable> {
    public final int kind;

    public DebugPrefs(int kind) {
        this.kind = kind;
    }

    public DebugPrefs(AnalyticsListener.EventTime eventTime, int index) {
        // Always kind 5, whatever the arguments.
        this.kind = 5;
    }

    /**
     * The first manager is only checked for null; the transaction is bound to the second one.
     */
    public static androidx.fragment.app.FragmentTransaction beginTransaction(FragmentManager checked, FragmentManager manager) {
        checked.getClass();
        return manager.beginTransaction();
    }

    public static String concatFour(String base, String separator1, String separator2, String separator3) {
        return new StringBuilder(base)
                .append(separator1)
                .append(separator2)
                .append(separator3)
                .toString();
    }

    public static String formatPair(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    /** Appends value to the caller's builder and returns its full text. */
    public static String concat(String value, StringBuilder sb) {
        return sb.append(value).toString();
    }

    /**
     * Appends to the caller's builder and returns its full text, not just the encoded part.
     */
    public static String appendEncoded(String prefix, StringBuilder sb) {
        sb.append(AdSlotConfigHolder.buildKey(prefix));
        return sb.toString();
    }

    /**
     * apply() updates memory at once but writes to disk asynchronously, with no failure reported.
     */
    public static void putBooleanPref(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Also changes the caller's builder.
     */
    public static String appendLongAndString(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public DebugPrefs(int kind, Object first, Object second) {
        this.kind = kind;
    }

    public boolean onAction(int first, int second, int third, int fourth, int fifth) {
        return false;
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Kind 19 reads a live configuration (missing offsets unset, missing speeds unset); every
        // other kind reads a timeline window (a missing media item falls back to the empty one, a
        // missing live configuration gives null). Both through the library's own creators.
        switch (this.kind) {
            case 19:
                return com.google.android.exoplayer2.MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
            default:
                return com.google.android.exoplayer2.Timeline.Window.CREATOR.fromBundle(bundle);
        }
    }

    public DebugPrefs(Object owner, int kind) {
        this.kind = kind;
    }

    public DebugPrefs(AnalyticsListener.EventTime eventTime, int index, int count) {
        // Always kind 3, whatever the arguments.
        this.kind = 3;
    }
}
