/*
 * Hands out DecimalFormat instances cached by pattern and separator pair, one per thread, because
 * a DecimalFormat is not safe to share between threads. Each key maps to a ThreadLocalCache whose
 * initializer builds the format the first time a thread asks for it.
 */
package app.intent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.concurrent.ConcurrentHashMap;

import app.deferred.UiTask;

import app.email.LazyValueSupplier;

public final class DecimalFormatCache {
    public static final ConcurrentHashMap<String, ThreadLocal<DecimalFormat>> formatCache = new ConcurrentHashMap();

    public static final DecimalFormat getDefaultFormat() {
        String _pattern = "#,##0.#";
        char c = '|';
        String _null = "null";
        // The key here is always "#,##0.#|null".
        String _key = _pattern + c + _null;
        ThreadLocal<DecimalFormat> threadLocalFormat = formatCache.get(_key);
        if (threadLocalFormat == null) {
            threadLocalFormat = new ThreadLocalCache(new LazyValueSupplier(1));
            // putIfAbsent settles races: if two threads each build a ThreadLocalCache for the same
            // key, both go on to use whichever one was stored first.
            ThreadLocal<DecimalFormat> existingFormat = formatCache.putIfAbsent(_key, threadLocalFormat);
            if (existingFormat != null) {
                threadLocalFormat = existingFormat;
            }
        }
        return (DecimalFormat)threadLocalFormat.get();
    }

    public static final DecimalFormat getFormat(String p1, DecimalFormatSymbols p2) {
        String _pattern = p1;
        // Key example: pattern "#,##0.00" with '.' as the decimal separator and ',' as the
        // grouping separator gives "#,##0.00|.,". A null symbols argument throws here.
        String _key = _pattern + '|' + p2.getDecimalSeparator() + p2.getGroupingSeparator();
        ThreadLocal<DecimalFormat> threadLocalFormat = formatCache.get(_key);
        if (threadLocalFormat == null) {
            threadLocalFormat = new ThreadLocalCache(new UiTask(13, p1, p2));
            ThreadLocal<DecimalFormat> existingFormat = formatCache.putIfAbsent(_key, threadLocalFormat);
            if (existingFormat != null) {
                threadLocalFormat = existingFormat;
            }
        }
        return (DecimalFormat)threadLocalFormat.get();
    }
}
