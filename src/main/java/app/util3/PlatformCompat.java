/*
 * Static pass-throughs to ICU date formatting, ExifInterface, Locale, Spliterators and Context
 * APIs. Most just return the wrapped call's result; readExif differs by rethrowing the
 * constructor's checked exception through sneakyThrow.
 */
package app.util3;

import android.content.Context;
import android.icu.text.DateFormat;
import android.icu.text.DateIntervalFormat;
import android.media.ExifInterface;
import android.os.LocaleList;

import com.lanbetec.photoeditor.util.PropertyMapper;

import java.io.InputStream;
import java.util.Comparator;
import java.util.Locale;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * Thin wrappers around newer platform and JDK APIs.
 */
public final class PlatformCompat {

    public static String formatInterval(
            final DateIntervalFormat formatter,
            final Object interval) {
        return formatter.format(interval);
    }

    public static ExifInterface readExif(final InputStream imageStream) {
        try {
            // The ExifInterface constructor declares IOException; it reaches the caller unchanged
            // but undeclared, so only a catch of Exception or Throwable sees it.
            return new ExifInterface(imageStream);
        } catch (Throwable exception) {
            // Written as throw so the compiler knows the method ends here, though sneakyThrow
            // itself always throws.
            throw sneakyThrow(exception);
        }
    }

    public static DateFormat getSkeletonDateFormat(
            final String skeleton, final Locale locale) {
        return DateFormat.getInstanceForSkeleton(skeleton, locale);
    }

    public static DateIntervalFormat getDateIntervalFormat(
            final String skeleton, final Locale locale) {
        return DateIntervalFormat.getInstance(skeleton, locale);
    }

    public static Comparator comparatorOf(
            final PropertyMapper keyExtractor) {
        return Comparator.comparing(keyExtractor);
    }

    public static Locale getDefaultLocale(final Locale.Category category) {
        return Locale.getDefault(category);
    }

    public static Spliterator.OfInt spliteratorOfInts(
            final int[] array, final int fromIndex, final int toIndex) {
        // Covers fromIndex inclusive to toIndex exclusive; bounds outside the array throw, and
        // zero adds no characteristics beyond those Spliterators sets itself.
        return Spliterators.spliterator(
                array,
                fromIndex,
                toIndex,
                /* additionalCharacteristics= */ 0
        );
    }

    public static void deletePreferences(final Context context, final String name) {
        context.deleteSharedPreferences(name);
    }

    public static boolean isDeviceProtectedStorage(final Context context) {
        return context.isDeviceProtectedStorage();
    }

    public static boolean equalsLocaleList(
            final Object localesToCompare, final LocaleList localeList) {
        // Returns false when the object is not a LocaleList or is null.
        return localeList.equals(localesToCompare);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable, checked or not, is thrown as is.
        throw (T) thrown;
    }
}
