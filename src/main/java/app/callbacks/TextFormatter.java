package app.callbacks;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import com.google.android.exoplayer2.a0_2;
import com.google.android.gms.internal.ads.zzef;
import com.google.android.gms.internal.ads.zzici;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import app.holder.AppHolder;

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import java.util.ArrayList;

/**
 * One class stands behind many callback interfaces. mode picks the branch inside each method, and
 * the casts only hold for the mode the caller chose.
 */
public final class TextFormatter implements y7.j_2.b_2, y7.j_2.a_2, L1.g_2.a_2, Z6.g_2.a_2, com.google.common.base.c_2,
        M9.e_2.a_2, androidx.compose.ui.graphics.colorspace.h_2, b1.l_2.a_2, b1.l_2.b_2,
        com.google.android.exoplayer2.g_2.a_2, f9.e_2 {
    public final int mode;

    public TextFormatter(int mode) {
        this.mode = mode;
    }

    // Only values whose unit type is Sp may be converted
    public static float spToPixels(long packedTextUnit, a0.d_2 density) {
        if (!a0.o_2.a(a0.n_2.b(packedTextUnit), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        return density.t0(density.x(packedTextUnit));
    }

    public static int toPixelsInt(a0.d_2 density, float f) {
        float t0 = density.t0(f);
        // Both positive and negative infinity map to Integer.MAX_VALUE. NaN and finite values go
        // to qf.a_2.b.
        return Float.isInfinite(t0) ? Integer.MAX_VALUE : qf.a_2.b(t0);
    }

    public static long toPackedSize(long bits, a0.d_2 density) {
        // The a0.i_2.b value is not converted by density and comes back as M.SizeMath.c.
        if (bits != a0.i_2.b) {
            return X4.b_2.f(density.t0(a0.i_2.b(bits)), density.t0(a0.i_2.a(bits)));
        }
        return M.SizeMath.c;
    }


    public static int sumWithTagSize(int i, int i2, int i3) {
        return zzici.zzF(i) + i2 + i3;
    }

    /**
     * The output order is prefix, first, middle, second, suffix. For example, (3, "a", 7, "-",
     * "b") gives "a3-7b".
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
     * For example, (5, "x=", ";") gives "x=5;".
     */
    public static String buildThreeParts(int first, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * This appends to the caller's builder and returns all of its text, not only the appended
     * part.
     */
    public static String appendIntAndString(int first, String path, StringBuilder temp) {
        temp.append(first);
        temp.append(path);
        return temp.toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int count, char delimiter) {
        sb.append(count);
        sb.append(delimiter);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String message, String exception) {
        sb.append(message);
        sb.append(exception);
        return sb.toString();
    }

    /**
     * It returns the builder rather than a String so callers can keep appending.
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
     * item only goes to kotlin.c_2.b. The returned list is always new and empty.
     */
    public static ArrayList createEmptyList(Object item) {
        kotlin.c_2.b(item);
        return new ArrayList();
    }

    public static void validateFive(int idx1, int idx2, int idx3, int idx4, int idx5) {
        b1.ClockUtil.H(idx1);
        b1.ClockUtil.H(idx2);
        b1.ClockUtil.H(idx3);
        b1.ClockUtil.H(idx4);
        b1.ClockUtil.H(idx5);
    }

    public static void logWithCode(StringBuilder sb, String s, int count, String s1) {
        sb.append(s);
        sb.append(count);
        zzef.zzc(s1, sb.toString());
    }

    public static void logErrorMessage(String s, StringBuilder stringBuilder, Throwable throwable) {
        // A null message is appended as the text "null".
        stringBuilder.append(throwable.getMessage());
        A2.e_2.n(s, stringBuilder.toString());
    }

    /**
     * Bit 0 set passes 1, bit 1 set passes "" instead of "PhotoVideoActivity", and bit 2 set
     * passes false. For example, i=0 gives (0, "PhotoVideoActivity", true) and i=7 gives (1, "",
     * false).
     */
    public static void launchPhotoVideo(gallery.hidepictures.photovault.lockgallery.lib.media.activities.ResultCallback resultCallback, functions.FilterPredicate filterPredicate, int i) {
        resultCallback.confirm(
                (i & 1) != 0 ? 1 : 0,
                (i & 2) != 0 ? "" : "PhotoVideoActivity",
                (i & 4) == 0,
                filterPredicate
        );
    }

    public static void logAndReport(String msg, String key, String value, String tag, String action) {
        Dc.AdLog.D(AppHolder.getApp(), msg, key, value);
        // String.concat throws NullPointerException if tag or action is null, after the ad log has
        // already run.
        LogUtils.b(tag.concat(action));
    }

    // Accepts the COMM and MLLT frame ids
    @Override
    public boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        boolean z = true;
        switch (this.mode) {
            default:
                // Bytes 67,79,77 spell "COM" and 77,76,76 spell "MLL". For major version 2 the
                // fourth byte is not checked, since ID3v2.2 frame ids have three characters.
                if (id0 == 67 && id1 == 79 && id2 == 77) {
                    if (id3 != 77 && majorVersion != 2) {
                        z = false;
                    }
                } else if (id0 != 77 || id1 != 76 || id2 != 76 || (id3 != 84 && majorVersion != 2)) {
                    z = false;
                }
                return z;

            // Mode 3 rejects every frame.
            case 3:
                return false;
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.mode) {
            case 6:
                return (P6.j_2) value;

            default:
                return new O_2((y7.b_2) value);
        }
    }

    @Override
    public String e(Context context) {
        String installerPackageName = context.getPackageManager()
                .getInstallerPackageName(context.getPackageName());
        // The installer name is null when none is recorded, and that case yields an empty string.
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.a(installerPackageName);
        }
        return "";
    }

    @Override
    public void f(Object obj, androidx.media3.common.m_2 flags) {
        androidx.media3.transformer.Q_2.c_2 listener = (androidx.media3.transformer.Q_2.c_2) obj;
    }

    @Override
    public com.google.android.exoplayer2.g_2 g(Bundle bundle) {
        float f;
        switch (this.mode) {
            case 21:
                // Missing keys default to -9223372036854775807L for the longs and -Float.MAX_VALUE
                // for the floats.
                return new com.google.android.exoplayer2.H_2.d_2(bundle.getLong(com.google.android.exoplayer2.H_2.d_2.g, -9223372036854775807L),
                        bundle.getLong(com.google.android.exoplayer2.H_2.d_2.h, -9223372036854775807L), bundle.getLong(com.google.android.exoplayer2.H_2.d_2.i, -9223372036854775807L),
                        bundle.getFloat(com.google.android.exoplayer2.H_2.d_2.j, -3.4028235E38f), bundle.getFloat(com.google.android.exoplayer2.H_2.d_2.k, -3.4028235E38f));
            default:

                B.a_2.n(bundle.getInt(a0_2.a, -1) == 1);
                f = bundle.getFloat(com.google.android.exoplayer2.U_2.d, -1.0f);
                // -1.0f, the default for a missing key, selects the no-argument constructor.
                return f == -1.0f ? new com.google.android.exoplayer2.U_2() : new com.google.android.exoplayer2.U_2(f);

        }
    }

    @Override
    public void i(Object obj, y7.h_2 flags) {
        AnalyticsListener listener = (AnalyticsListener) obj;
    }

    @Override
    public void invoke(Object t) {
        switch (this.mode) {
            case 1:
                ((AnalyticsListener) t).getClass();
                break;
            case 2:
                ((AnalyticsListener) t).getClass();
                break;
            case 17:
                androidx.media3.common.y_2.c_2 listener = (androidx.media3.common.y_2.c_2) t;
                int i = androidx.media3.exoplayer.C_2.h0;
                // Mode 17 delivers a timeout wrapped as an unexpected ExoPlaybackException with
                // the value 1003.
                listener.onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
                break;
            default:
                ((androidx.media3.common.y_2.c_2) t).onRenderedFirstFrame();
                break;
        }
    }

    // sRGB-style transfer curve to linear, sign preserved
    @Override
    public double l(double d) {
        double abs = d < 0.0d ? -d : d;
        // The constants are 1/1.055, 0.055/1.055 and 1/12.92. For example, 0.5 gives about 0.214,
        // -0.5 gives about -0.214, and 0.04 gives about 0.0031.
        return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, d);
    }

    @Override
    public Object m(f9.q_2 container) {
        return FirebaseSessionsRegistrar.b(container);
    }

    /**
     * The arguments are not stored. Mode 2 makes invoke only null-check the listener.
     */
    public TextFormatter(AnalyticsListener.EventTime eventTime, e7.i_2 loadData, e7.LoadEventInfo loadEventInfo) {
        this.mode = 2;
    }

    /**
     * The arguments are not stored. Mode 1 makes invoke only null-check the listener.
     */
    public TextFormatter(int code, long timestamp, AnalyticsListener.EventTime eventTime) {
        this.mode = 1;
    }
}
