/*
 * Process-wide map from string keys to arbitrary objects. It sits behind a lazily created
 * singleton that uses double-checked locking on a volatile field. The map is a plain HashMap, so
 * callers that use it from several threads must coordinate among themselves.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import java.util.HashMap;

public final class MemoryCache<T> {
    public static volatile MemoryCache instance;
    public final HashMap cache = new HashMap<>();

    public static MemoryCache getInstance() {
        if (instance == null) {
            synchronized (MemoryCache.class) {
                if (instance == null) {
                    instance = new MemoryCache<>();
                }
            }
        }
        return instance;
    }

    /**
     * Removing a key that is not present does nothing.
     */
    public final void removeCache(String str) {
        HashMap map = this.cache;
        if (map.containsKey(str)) {
            map.remove(str);
        }
    }

    /**
     * Takes the value first and the key second. Putting a key again replaces the earlier value.
     */
    public final void putCache(Object obj, String str) {
        this.cache.put(str, obj);
    }
}
