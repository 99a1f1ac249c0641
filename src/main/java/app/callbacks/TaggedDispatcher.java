/*
 * Gathers unrelated callbacks behind one int mode, alongside static helpers for sizing views and
 * building strings. Only fromBundle and invoke(Object) branch on mode; invoke(double), extract and
 * apply ignore it. The static helpers share no state with instances and can be called on their
 * own, with getSize calling getDimension once per axis.
 */
package app.callbacks;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.holder.AppHolder;
import app.util3.AppHelpers;

import app.stats.Checks;


import androidx.media3.exoplayer.analytics.AnalyticsListener;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import coil.size.Dimension;
import coil.size.Size;
import coil.size.ViewSizeResolver;
import androidx.media3.common.util.ListenerSet;

import java.io.File;

/**
 * Each instance is one callback whose behaviour is chosen by mode. The constructors fix it: the
 * EventTime constructor sets 0, the EventInfo constructor sets 28, and the others take it from the
 * caller.
 * Left out, as nothing constructs this class or calls them: create with its ComponentFactory side
 * (Firebase Sessions' internal registrar), toGlMatrix (media3 effect internals), writeSample (an
 * extractor internal), layout (Compose layout internals t_2/u_2), recordNow (Play services ads zzdyl),
 * sizeWithTag (protobuf's obfuscated CodedOutputStream.x), and the HandlerSet.Handler and media3
 * transformer u_2 sides.
 */
public final class TaggedDispatcher implements ListenerSet.Event, LibraryVersionComponent.VersionExtractor<Context>,
        androidx.compose.ui.graphics.colorspace.DoubleFunction, com.google.common.base.Function,
        com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>, com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int mode;

    public TaggedDispatcher(int i) {
        this.mode = i;
    }

    /**
     * The curve is odd-symmetric: the sign is stripped, the magnitude mapped, then the sign
     * restored with copySign. Small magnitudes are scaled linearly, so 0.001 gives about 0.0129.
     * Larger ones are raised to the power 5/12, offset and scaled, so 1 maps to about 1.
     */
    @Override
    public double invoke(double d) {
        double abs;
        if (d < 0.0) {
            abs = -d;
        } else {
            abs = d;
        }
        double divisor;
        // At this threshold both branches give about 0.0404, so the curve has no jump between
        // them.
        if (abs >= 0.0031308049535603718) {
            abs = Math.pow(abs, 0.4166666666666667) - 0.05213270142180095;
            divisor = 0.9478672985781991;
        } else {
            divisor = 0.07739938080495357;
        }
        return Math.copySign(abs / divisor, d);
    }

    /**
     * The object and exception are ignored; only the mode is kept.
     */
    public TaggedDispatcher(Object obj, Exception exc, int i) {
        this.mode = i;
    }

    public TaggedDispatcher(AnalyticsListener.EventTime eventTime) {
        this.mode = 0;
    }

    public TaggedDispatcher(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventInfo, boolean z) {
        this.mode = 28;
    }

    /**
     * Every branch only calls getClass on the listener, so the only effects are a
     * NullPointerException for a null listener or a ClassCastException for a listener of the wrong
     * type.
     */
    @Override // util.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((AnalyticsListener) obj).getClass();
                return;
            case 1:
                ((AnalyticsListener) obj).getClass();
                return;
            case 28:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) obj).getClass();
                return;
            default:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) obj).getClass();
                return;
        }
    }

    /**
     * Checks run in order and the first match wins, so a device reporting both television and
     * watch gives "tv". The embedded check runs only on API 26 and later, and a device matching
     * none yields an empty string.
     */
    @Override // platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Context context) {
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Mode 19 reads a media item's clipping configuration (absent keys take the defaults, and
        // a negative start or end other than the end-of-source marker fails); every other mode
        // reads a tracks group (its nested track group is required). Both through the library's
        // own creators.
        switch (this.mode) {
            case 19:
                return com.google.android.exoplayer2.MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            default:
                return com.google.android.exoplayer2.Tracks.Group.CREATOR.fromBundle(bundle);
        }
    }

    /**
     * A paramSize of -2 (ViewGroup.LayoutParams.WRAP_CONTENT) gives Undefined. Otherwise the
     * layout size minus padding is used if positive, then the measured size minus padding, else
     * null. For example (200, 0, 16) gives 184 pixels, while (-1, 0, 16) gives null because both
     * differences are negative.
     */
    public static Dimension getDimension(int paramSize, int viewSize, int padding) {
        if (paramSize == -2) {
            return Dimension.Undefined.INSTANCE;
        }
        int fromParams = paramSize - padding;
        if (fromParams > 0) {
            return new Dimension.Pixels(fromParams);
        }
        int fromView = viewSize - padding;
        if (fromView > 0) {
            return new Dimension.Pixels(fromView);
        }
        return null;
    }

    /**
     * A missing LayoutParams counts as -1, so the measured size decides. Width is resolved first
     * using left plus right padding, and if it fails null is returned without looking at height.
     */
    public static Size getSize(ViewSizeResolver<?> sizer) {
        View view = sizer.getView();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int paramWidth = layoutParams != null ? layoutParams.width : -1;
        int width = view.getWidth();
        int paddingLeft = view.getPaddingLeft();
        Dimension horizontal = getDimension(paramWidth, width, view.getPaddingRight() + paddingLeft);
        if (horizontal == null) {
            return null;
        }
        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
        int paramHeight = heightParams != null ? heightParams.height : -1;
        int height = view.getHeight();
        int paddingTop = view.getPaddingTop();
        Dimension vertical = getDimension(paramHeight, height, view.getPaddingBottom() + paddingTop);
        if (vertical == null) {
            return null;
        }
        return new Size(horizontal, vertical);
    }

    /**
     * Plain int arithmetic that wraps on overflow; (1, 2, 3, 4) gives 4.
     */
    public static int combine(int first, int second, int third, int fourth) {
        return first + second - third + fourth;
    }

    /**
     * Adds both ints to the text length; a null text throws NullPointerException.
     */
    public static int lengthPlus(int first, int second, String text) {
        return text.length() + first + second;
    }

    /**
     * Order is prefix, then text, then the char, so ('!', "a", "b") gives "ab!".
     */
    public static String concatWithChar(char suffix, String prefix, String text) {
        return new StringBuilder(prefix).append(text).append(suffix).toString();
    }

    /**
     * (3, 4, "x=", ",") gives "x=3,4".
     */
    public static String joinWithInts(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String appendLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Mutates the caller's builder, which keeps the appended text after this returns its contents.
     */
    public static String appendLongThenString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Like appendLongThenString, the passed builder is changed before its contents are returned.
     */
    public static String appendStringThenChar(StringBuilder builder, String text, char suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    /** For example (3, "total=", ", size=") gives a builder holding "total=3, size=". */
    public static StringBuilder newBuilderWithParts(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * (1, "[", 2, ", ", "]") gives a builder holding "[1, 2]".
     */
    public static StringBuilder builderWithInts(int first, String prefix, int second, String separator, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }

    public static void logWithInt(int value, String prefix) {
        LogUtils.log(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Hands the three strings to AppHelpers.report together with the application held by
     * AppHolder.
     */
    public static void report(String first, String second, String third) {
        AppHolder.getApp();
        AppHelpers.report(AppHolder.getApp(), first, second, third);
    }

    /**
     * True when anything exists at the path, a directory included.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * The argument must be an exoplayer2 Clock or the cast throws ClassCastException, and each
     * call builds a new collector.
     */
    @Override
    public Object apply(Object obj) {
        return new com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector((com.google.android.exoplayer2.util.Clock) obj);
    }
}
