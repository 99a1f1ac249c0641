/*
 * Builds short display strings from a photo's EXIF tags: camera make and model, the capture date
 * passed through FileSizeFormat.formatDate, and a shooting summary of aperture, focal length,
 * exposure time and ISO. Missing or empty tags contribute nothing, and each result is trimmed, so
 * it may be an empty string.
 */
package app.intent;

import android.annotation.TargetApi;
import android.media.ExifInterface;

import app.codec.SwitchAdapter;

import app.player.PlayerBundleHelper;

import app.util4.AppHelper;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class ExifUtils {
    /**
     * Returns an empty string when the make is missing or empty; a missing model adds nothing.
     */
    public static final String getCameraModel(ExifInterface exifInterface) {
        String attr = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
        String _result = "";
        if (attr != null) {
            if (attr.length() > 0) {
                String _model = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
                // Example: make "Canon" with no model builds "Canon ", which the trim turns into
                // "Canon"; with model "EOS 80D" the result is "Canon EOS 80D".
                _result = kotlin.text.StringsKt.trim((CharSequence) (attr + ' ' + (_model != null ? _model : ""))).toString();
            }
            return _result;
        }
        return "";
    }

    @TargetApi(24)
    public static final String getDateTaken(ExifInterface exifInterface, BaseSimpleActivity baseSimpleActivity) {
        // The original capture time is preferred; the general date-time tag is only a fallback
        // when it is absent.
        String _dateTaken = exifInterface.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
        if (_dateTaken == null) {
            _dateTaken = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
        }
        String _result = "";
        if (_dateTaken == null) return _result;
        if (_dateTaken.length() > 0) {
            try {
                // The pattern matches EXIF's colon-separated date and time, with kk as hour 1 to
                // 24. The English locale keeps parsing independent of the device language, and a
                // parse error leaves the result empty.
                _result = kotlin.text.StringsKt.trim((CharSequence) app.util5.FileSizeFormat.formatDate(baseSimpleActivity, new SimpleDateFormat("yyyy:MM:dd kk:mm:ss", Locale.ENGLISH).parse(_dateTaken).getTime())).toString();
            } catch (Exception e) {
            }
        }
        return _result;
    }

    @TargetApi(24)
    public static final String getShootingInfo(ExifInterface exifInterface) {
        StringBuilder _string = new StringBuilder();
        String _fn;
        String _tagFNumber = exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER);
        if (_tagFNumber != null && _tagFNumber.length() > 0) {
            _fn = _tagFNumber;
            // Trailing zeros and then a trailing dot are stripped, so "2.80" becomes "2.8" and
            // "4.0" becomes "4".
            _fn = kotlin.text.StringsKt.trimEnd(_fn, new char[]{'0'});
            _fn = kotlin.text.StringsKt.trimEnd(_fn, new char[]{'.'});
            _tagFNumber = "F/";
            _tagFNumber = SwitchAdapter.concatThree(_tagFNumber, _fn, "  ");
            _string.append(_tagFNumber);
        }
        String _tagFocal = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
        if (_tagFocal != null && _tagFocal.length() > 0) {
            List<String> _split = kotlin.text.StringsKt.split(_tagFocal, new char[]{'/'}, false, 0);
            // The focal length is stored as a rational "numerator/denominator"; for example,
            // "50/1" gives 50.0 and the text "50.0mm  ".
            double _fl = Double.parseDouble((String)_split.get(0)) / Double.parseDouble((String)_split.get(1));
            _fn = _fl + "mm  ";
            _string.append(_fn);
        }
        String _tagExpo = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
        if (_tagExpo != null && _tagExpo.length() > 0) {
            float fl = Float.parseFloat(_tagExpo);
            _fn = "";
            // Times over one second print as seconds, e.g. "2.0s  ". Shorter times are built from
            // "1/" and the rounded reciprocal, so 0.008 gives 1/0.008 = 125.
            if (fl > 1.0F) {
                _fn = (fl + "s  ");
            } else {
                _fn = "1/";
                int expo = Math.round(1.0F / fl);
                _fn = PlayerBundleHelper.concatWithInt(expo, _fn, "s  ");
            }
            _string.append(_fn);
        }
        String _tagIso = exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
        if (_tagIso != null && _tagIso.length() > 0) {
            _fn = "ISO-" + _tagIso;
            _string.append(_fn);
        }
        // The final trim drops the two spaces left after the last part.
        return kotlin.text.StringsKt.trim((CharSequence) _string.toString()).toString();
    }
}
