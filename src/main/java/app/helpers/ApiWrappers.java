/*
 * Static pass-throughs to Android and JDK calls, each forwarding its arguments unchanged;
 * createSpliterator builds the same spliterator as ApiHelpers.createSpliteratorFor.
 */
package app.helpers;

import android.app.job.JobInfo;
import android.content.Context;
import android.os.LocaleList;
import android.view.PointerIcon;

import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;

// Thin wrappers around platform and library calls.
public final class ApiWrappers {
    public static void wrapOptional(Long value) {
        // Optional.of rejects null, so the only observable effect is a NullPointerException when
        // value is null; the created Optional is not kept.
        Optional.of(value);
    }

    public static android.icu.util.DateInterval createDateInterval(long start, long end) {
        return new android.icu.util.DateInterval(start, end);
    }

    public static PointerIcon getSystemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1000);
    }

    public static android.text.style.LocaleSpan createLocaleSpan(LocaleList localeList) {
        return new android.text.style.LocaleSpan(localeList);
    }

    public static Spliterator createSpliterator(java.util.Collection value) {
        return Spliterators.spliterator(value, 1296);
    }

    public static void noOp() {}

    public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri arg) {
        builder.addTriggerContentUri(arg);
    }
}
