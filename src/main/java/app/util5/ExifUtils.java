/*
 * Builds display strings from EXIF tags: the camera make and model, the capture time formatted
 * through the given activity, and a line of aperture, focal length, exposure and ISO. Each method
 * returns an empty string, never null, when the tags it needs are absent or empty.
 */
package app.util5;

import android.annotation.TargetApi;
import android.media.ExifInterface;

import app.callbacks.TextFormatter;
import app.compat.SqlBuilder;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class ExifUtils {
    @NotNull
    public static final String getCameraModel(@NotNull ExifInterface exif) {
        String attribute = exif.getAttribute("Make");
        // Without a make the result is empty even when a model is present. A missing model leaves
        // only the trimmed make.
        if (attribute == null || attribute.length() <= 0) {
            return "";
        }
        String model = exif.getAttribute("Model");
        return kotlin.text.StringsKt.trim((CharSequence) (attribute + ' ' + (model != null ? model : ""))).toString();
    }

    @NotNull
    @TargetApi(24)
    public static final String getDateTime(@NotNull ExifInterface exif, @NotNull BaseSimpleActivity activity) {
        // DateTimeOriginal is preferred and DateTime is the fallback. Locale.ENGLISH keeps the
        // parse independent of the device locale.
        String attribute = exif.getAttribute("DateTimeOriginal");
        if (attribute == null) {
            attribute = exif.getAttribute("DateTime");
        }
        if (attribute == null || attribute.length() <= 0) {
            return "";
        }
        // Any failure to parse or format the date is caught and yields an empty string.
        try {
            return kotlin.text.StringsKt.trim((CharSequence) FileSizeFormat.formatDate(activity, new SimpleDateFormat("yyyy:MM:dd kk:mm:ss", Locale.ENGLISH).parse(attribute).getTime())).toString();
        } catch (Exception unused) {
            return "";
        }
    }

    @NotNull
    @TargetApi(24)
    public static final String getShootingInfo(@NotNull ExifInterface exif) {
        String info = "";
        String attribute = exif.getAttribute("FNumber");
        if (attribute != null && attribute.length() > 0) {
            // Trailing zeros are stripped first, then a trailing dot, so "2.80" becomes "F/2.8"
            // and "4.0" becomes "F/4". Each part is followed by two spaces as a separator.
            info = SqlBuilder.concat3("F/", kotlin.text.StringsKt.trimEnd(kotlin.text.StringsKt.trimEnd(attribute, '0'), '.'), "  ");
        }
        String attribute2 = exif.getAttribute("FocalLength");
        if (attribute2 != null && attribute2.length() > 0) {
            // The value is treated as the rational "numerator/denominator", so "4500/1000" gives
            // 4.5 and then "4.5mm".
            List parts = kotlin.text.StringsKt.split(attribute2, new char[]{'/'}, false, 0);
            info = info + (String.valueOf(Double.parseDouble((String) parts.get(0)) / Double.parseDouble((String) parts.get(1))) + "mm") + "  ";
        }
        String attribute3 = exif.getAttribute("ExposureTime");
        if (attribute3 != null && attribute3.length() > 0) {
            float f = Float.parseFloat(attribute3);
            // Exposures longer than one second print as seconds. Shorter ones use the rounded
            // reciprocal, so 0.008 gives 125, which TextFormatter joins with "1/" and "s  ".
            info = info + (f > 1.0f ? f + "s  " : TextFormatter.buildThreeParts(Math.round(1 / f), "1/", "s  "));
        }
        String attribute4 = exif.getAttribute("ISOSpeedRatings");
        // ISO comes last. The final trim removes the trailing two-space separator.
        return (attribute4 == null || attribute4.length() <= 0) ? kotlin.text.StringsKt.trim((CharSequence) info).toString() : kotlin.text.StringsKt.trim((CharSequence) (info + "ISO-" + attribute4)).toString();
    }
}
