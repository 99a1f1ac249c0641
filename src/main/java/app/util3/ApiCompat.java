/*
 * Static one-line adapters that cast to or call newer platform and java.util.function/stream APIs,
 * taking raw, untyped parameters and returning raw Comparator and Collector values; nothing here
 * keeps state.
 */
package app.util3;

import android.app.job.JobInfo;
import android.media.AudioRouting;
import android.view.PointerIcon;

import com.lanbetec.photoeditor.util.PropertyMapper;

import java.net.HttpCookie;
import java.util.Comparator;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Collectors;


/**
 * Thin wrappers around newer platform and JDK APIs.
 */
public final class ApiCompat {

    /**
     * A bare cast: an object of another type throws ClassCastException, and null passes through as
     * null.
     */
    public static AudioRouting.OnRoutingChangedListener toRoutingListener(
            final Object listener) {
        return (AudioRouting.OnRoutingChangedListener) listener;
    }

    public static PointerIcon toPointerIcon(final Object icon) {
        return (PointerIcon) icon;
    }

    public static Comparator comparatorOf(
            final PropertyMapper keyExtractor) {
        return Comparator.comparing(keyExtractor);
    }

    /**
     * Keys are extracted with keyExtractor and compared with keyComparator instead of by their
     * natural order.
     */
    public static Comparator comparatorWith(
            final Function keyExtractor,
            final Comparator keyComparator) {
        return Comparator.comparing(keyExtractor, keyComparator);
    }

    /**
     * mergeFunction picks the value when two elements produce the same key, and mapSupplier
     * creates the map that is filled.
     */
    public static Collector toMapCollector(
            final Function keyMapper,
            final Function valueMapper,
            final BinaryOperator mergeFunction,
            final Supplier mapSupplier) {
        return Collectors.toMap(keyMapper, valueMapper, mergeFunction, mapSupplier);
    }

    /**
     * The finisher runs once on the downstream collector's finished result.
     */
    public static Collector collectingAndThenOf(
            final Collector downstream,
            final Function finisher) {
        return Collectors.collectingAndThen(downstream, finisher);
    }

    public static void noop() {}

    public static void setContentUpdateDelay(
            final JobInfo.Builder builder, final long durationMs) {
        builder.setTriggerContentUpdateDelay(durationMs);
    }

    /**
     * Calls callback synchronously with url.
     */
    public static void acceptString(final String url, final Consumer callback) {
        callback.accept(url);
    }

    public static boolean isHttpOnlyCookie(HttpCookie cookie) {
        boolean isHttpOnly;
        isHttpOnly = cookie.isHttpOnly();
        return isHttpOnly;
    }
}
