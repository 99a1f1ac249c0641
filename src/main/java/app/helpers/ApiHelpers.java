/*
 * Static one-line pass-throughs to JDK and Android calls; each adds no checks of its own, so
 * arguments and exceptions reach the wrapped call unchanged.
 */
package app.helpers;

import java.util.Optional;

// Thin wrappers around platform and library calls.
public final class ApiHelpers {
    public static java.util.Spliterator createSpliteratorFor(java.util.Collection obj) {
        return java.util.Spliterators.spliterator(obj, 1296);
    }

    public static Object optionalOrNull(Optional opt) {
        // Returns the contained value, or null when the Optional is empty; a null opt throws
        // NullPointerException.
        return opt.orElse(null);
    }

    public static void setTriggerContentMaxDelay(android.app.job.JobInfo.Builder builder, long millis) {
        builder.setTriggerContentMaxDelay(millis);
    }

    public static android.media.ExifInterface openExifInterface(java.io.FileDescriptor fd) throws java.io.IOException {
        return new android.media.ExifInterface(fd);
    }

    public static android.icu.text.DateIntervalFormat createIntervalFormat(java.util.Locale locale) {
        return android.icu.text.DateIntervalFormat.getInstance("yMMMdHm", locale);
    }
}
