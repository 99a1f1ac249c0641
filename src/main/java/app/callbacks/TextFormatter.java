/*
 * Holds stateless static helpers that build strings in StringBuilders, log, and launch a media
 * picker. Beside them sit instance callbacks that, depending on mode, filter ID3 frames, read the
 * installer package name, rebuild a LiveConfiguration or PercentageRating from a Bundle, notify
 * player and analytics listeners, and convert an encoded color component to linear. The instance
 * methods read nothing but mode and their arguments, so one instance can serve every call its mode
 * fits. Modes 1 and 2 also come from the two extra constructors, which drop their other arguments.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.internal.ads.zzef;
import com.google.android.gms.internal.ads.zzici;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import app.holder.AppHolder;

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import java.util.ArrayList;

/**
 * One class stands behind many callback interfaces. mode picks the branch inside each method, and
 * the casts only hold for the mode the caller chose.
 * Left out, as nothing calls them: spToPixels, toPixelsInt and toPackedSize (Compose unit
 * internals a0.d_2/o_2/n_2/i_2, qf.a_2, X4.b_2, M.SizeMath), validateFive (b1.ClockUtil) and
 * logErrorMessage (A2.e_2); those names exist nowhere.
 */
public final class TextFormatter implements com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent, com.google.android.exoplayer2.util.ListenerSet.Event,
        androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate, com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate, com.google.common.base.Function,
        LibraryVersionComponent.VersionExtractor<Context>, androidx.compose.ui.graphics.colorspace.DoubleFunction, androidx.media3.common.util.ListenerSet.Event, androidx.media3.common.util.ListenerSet.IterationFinishedEvent,
        Bundleable.Creator<Bundleable>, ComponentFactory<Object> {
    /**
     * No method checks that mode is a known value, so an unknown value falls into each method's
     * default branch.
     */
    public final int mode;

    public TextFormatter(int mode) {
        this.mode = mode;
    }

    /**
     * Returns zzici.zzF(i) plus i2 and i3, with ordinary int overflow.
     */
    public static int sumWithTagSize(int i, int i2, int i3) {
        return zzici.zzF(i) + i2 + i3;
    }

    /**
     * Joins the parts as prefix, first, middle, second, suffix: (3, "a=", 4, ", b=", ".") gives
     * "a=3, b=4.".
     */
    public static String buildFiveParts(int first, String prefix, int second, String middle, String suffix) {
        StringBuilder err = new StringBuilder(prefix);
        err.append(first);
        err.append(middle);
        err.append(second);
        err.append(suffix);
        return err.toString();
    }

    /**
     * Puts first between prefix and suffix: (5, "n=", "!") gives "n=5!".
     */
    public static String buildThreeParts(int first, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Appends to the caller's builder, which keeps the added text afterwards; the result is the
     * builder's whole content, not just the new part.
     */
    public static String appendIntAndString(int first, String path, StringBuilder temp) {
        temp.append(first);
        temp.append(path);
        return temp.toString();
    }

    /**
     * Like the method above, this changes sb itself: count 3 and ',' after "x" give "x3,".
     */
    public static String appendIntAndChar(StringBuilder sb, int count, char delimiter) {
        sb.append(count);
        sb.append(delimiter);
        return sb.toString();
    }

    /**
     * This also changes sb; a null message or exception is appended as the text null.
     */
    public static String appendTwoStrings(StringBuilder sb, String message, String exception) {
        sb.append(message);
        sb.append(exception);
        return sb.toString();
    }

    /**
     * Builds the same text as buildThreeParts, but returns the builder so callers can keep
     * appending.
     */
    public static StringBuilder newBuilderWithParts(int first, String prefix, String suffix) {
        StringBuilder err = new StringBuilder(prefix);
        err.append(first);
        err.append(suffix);
        return err;
    }

    public static StringBuilder newBuilderWith(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }

    /**
     * item only goes to kotlin.ResultKt.throwOnFailure. The returned list is always new and empty.
     */
    public static ArrayList createEmptyList(Object item) {
        // throwOnFailure throws the exception held by a failed Kotlin Result, so the list is
        // returned only when item is not a failure.
        kotlin.ResultKt.throwOnFailure(item);
        return new ArrayList();
    }

    /**
     * sb is changed in place, and then its full text, including anything it held before, goes to
     * zzef.zzc together with s1.
     */
    public static void logWithCode(StringBuilder sb, String s, int count, String s1) {
        sb.append(s);
        sb.append(count);
        zzef.zzc(s1, sb.toString());
    }

    public static void launchPhotoVideo(gallery.hidepictures.photovault.lockgallery.lib.media.activities.ResultCallback resultCallback, functions.FilterPredicate filterPredicate, int i) {
        // Reads flags from i: bit 1 makes the first argument 1, bit 2 replaces the name with an
        // empty string, and bit 4 makes the third argument false. For example, i = 5 gives 1,
        // "PhotoVideoActivity", false. The lambda adapts filterPredicate to a function that
        // returns Unit.
        resultCallback.confirm(
                (i & 1) != 0 ? 1 : 0,
                (i & 2) != 0 ? "" : "PhotoVideoActivity",
                (i & 4) == 0,
                v -> { filterPredicate.invoke(v); return kotlin.Unit.INSTANCE; }
        );
    }

    public static void logAndReport(String msg, String key, String value, String tag, String action) {
        analytics.Analytics.send(AppHolder.getApp(), msg, key, value);
        // The event is sent first, so a null tag throws NullPointerException here only after the
        // analytics call has gone out.
        LogUtils.log(tag.concat(action));
    }

    // Accepts the COMM and MLLT frame ids
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        boolean z = true;
        // Mode 3 rejects every frame; every other mode applies the id check.
        switch (this.mode) {
            default:
                // For major version 2 the fourth byte is not checked, so ids that start with COM
                // or MLL pass whatever follows; later versions need the full four-byte match.
                if (id0 == 67 && id1 == 79 && id2 == 77) {
                    if (id3 != 77 && majorVersion != 2) {
                        z = false;
                    }
                } else if (id0 != 77 || id1 != 76 || id2 != 76 || (id3 != 84 && majorVersion != 2)) {
                    z = false;
                }
                return z;

            case 3:
                return false;
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.mode) {
            case 6:
                // left out: kind 6's cast to P6.j_2, which exists nowhere (README)

            default:
                // left out: wrapping the value in O_2 over y7.b_2, which exist nowhere (README)
                return null;
        }
    }

    @Override
    public String extract(Context context) {
        String installerPackageName = context.getPackageManager()
                .getInstallerPackageName(context.getPackageName());
        // When no installer is recorded, getInstallerPackageName gives null, and the result is an
        // empty string.
        if (installerPackageName != null) {
            // Spaces and slashes become underscores, so "a b/c" becomes "a_b_c".
            return installerPackageName.replace(' ', '_').replace('/', '_');
        }
        return "";
    }

    @Override
    public void invoke(Object obj, androidx.media3.common.FlagSet flags) {
        androidx.media3.transformer.Transformer.Listener listener = (androidx.media3.transformer.Transformer.Listener) obj;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        float f;
        // Mode 21 reads a live configuration; every other mode reads a percentage rating.
        switch (this.mode) {
            case 21:
                // Missing keys default to -9223372036854775807L for the longs and -Float.MAX_VALUE
                // for the floats.
                // The keys are LiveConfiguration's FIELD_* names (0 to 4 in radix 36), private in the library.
                return new MediaItem.LiveConfiguration(bundle.getLong(Util.intToStringMaxRadix(0), -9223372036854775807L),
                        bundle.getLong(Util.intToStringMaxRadix(1), -9223372036854775807L), bundle.getLong(Util.intToStringMaxRadix(2), -9223372036854775807L),
                        bundle.getFloat(Util.intToStringMaxRadix(3), -3.4028235E38f), bundle.getFloat(Util.intToStringMaxRadix(4), -3.4028235E38f));
            default:

                // Rating.FIELD_RATING_TYPE (key 0) must hold the percentage type 1; PercentageRating.FIELD_PERCENT is key 1.
                Assertions.checkArgument(bundle.getInt(Util.intToStringMaxRadix(0), -1) == 1);
                // A missing or different rating type has already failed above with
                // IllegalArgumentException from checkArgument.
                f = bundle.getFloat(Util.intToStringMaxRadix(1), -1.0f);
                // -1 marks an unset percent, so a missing key gives a PercentageRating with no
                // value rather than one at -1.
                return f == -1.0f ? new PercentageRating() : new PercentageRating(f);

        }
    }

    @Override
    public void invoke(Object obj, com.google.android.exoplayer2.util.FlagSet flags) {
        AnalyticsListener listener = (AnalyticsListener) obj;
    }

    @Override
    public void invoke(Object t) {
        // Modes 1 and 2 only null-check the listener; mode 17 reports a playback error, and any
        // other mode reports a first rendered frame.
        switch (this.mode) {
            case 1:
                ((AnalyticsListener) t).getClass();
                break;
            case 2:
                ((AnalyticsListener) t).getClass();
                break;
            case 17:
                androidx.media3.common.Player.Listener listener = (androidx.media3.common.Player.Listener) t;
                // A new error, with a timeout cause and error code 1003, is built on each call and
                // is only passed to the listener, never thrown.
                listener.onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
                break;
            default:
                ((androidx.media3.common.Player.Listener) t).onRenderedFirstFrame();
                break;
        }
    }

    // sRGB-style transfer curve to linear, sign preserved
    @Override
    public double invoke(double d) {
        double abs = d < 0.0d ? -d : d;
        // Example: -0.5 has abs 0.5, which is above 0.04045, so it goes through the power curve to
        // about 0.214 and gets its sign back as -0.214. 0.02 takes the linear part: 0.02 × 0.0774
        // ≈ 0.00155.
        return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, d);
    }

    @Override
    public Object create(ComponentContainer container) {
        // left out: FirebaseSessionsRegistrar's internal factory b, which the served library keeps to itself (README)
        return null;
    }

    /**
     * Only fixes mode to 2; the event time, load data and load info are not kept.
     */
    public TextFormatter(AnalyticsListener.EventTime eventTime, MediaLoadData loadData, LoadEventInfo loadEventInfo) {
        this.mode = 2;
    }

    /**
     * Only fixes mode to 1; the code, timestamp and event time are not kept.
     */
    public TextFormatter(int code, long timestamp, AnalyticsListener.EventTime eventTime) {
        this.mode = 1;
    }
}
