/*
 * Gives each thread its own DecimalFormat for each key, since a DecimalFormat must not be shared
 * between threads. A shared ConcurrentHashMap maps a string key to a LazyThreadLocal, whose
 * initializer builds the format on that thread's first get. Each getter looks up or installs the
 * ThreadLocal for its key and then returns the calling thread's instance.
 */
package app.util5;

import app.bridge.ServiceSupplier;
import app.dispatch7.MultiTask;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DecimalFormatCache {

    @NotNull
    public static final ConcurrentHashMap<String, ThreadLocal<DecimalFormat>> cache = new ConcurrentHashMap<>();

    @Nullable
    public static DecimalFormat getDefaultFormat() {
        // getFormat keys carry exactly two characters after the pipe, so this four-character
        // suffix never matches one of them.
        String key = "#,##0.#".concat("|null");
        ConcurrentHashMap<String, ThreadLocal<DecimalFormat>> concurrentHashMap = cache;
        ThreadLocal threadLocal = concurrentHashMap.get(key);
        if (threadLocal == null) {
            LazyThreadLocal lazyThreadLocal = new LazyThreadLocal(new ServiceSupplier(4));
            // putIfAbsent settles a race between two threads that miss at the same time. Both use
            // whichever ThreadLocal reached the map first, and the other one is dropped.
            ThreadLocal<DecimalFormat> existing = concurrentHashMap.putIfAbsent(key, lazyThreadLocal);
            threadLocal = existing == null ? lazyThreadLocal : existing;
        }
        return (DecimalFormat) threadLocal.get();
    }

    @Nullable
    public static DecimalFormat getFormat(@NotNull String pattern, @NotNull DecimalFormatSymbols symbols) {
        // Only the decimal and grouping separators enter the key, so pattern "0.00" with '.' and
        // ',' gives "0.00|.,". Symbols that differ only in other fields share one cached format.
        String key = pattern + "|" + symbols.getDecimalSeparator() + symbols.getGroupingSeparator();
        ConcurrentHashMap<String, ThreadLocal<DecimalFormat>> concurrentHashMap = cache;
        ThreadLocal threadLocal = concurrentHashMap.get(key);
        if (threadLocal == null) {
            LazyThreadLocal lazyThreadLocal = new LazyThreadLocal(new MultiTask(7, pattern, symbols));
            ThreadLocal<DecimalFormat> existing = concurrentHashMap.putIfAbsent(key, lazyThreadLocal);
            threadLocal = existing == null ? lazyThreadLocal : existing;
        }
        return (DecimalFormat) threadLocal.get();
    }
}
