/*
 * Copies SharedPreferences entries into MMKV without overwriting anything. Keys MMKV already holds
 * keep their value there, and each value is written with the encode overload matching its boxed
 * type.
 */
package gallery.hidepictures.photovault.lockgallery;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.Set;

public final class PreferenceMigrator {
    public static void migrate(MMKV mmkv, SharedPreferences prefs) {
        Map<String, ?> all = prefs.getAll();
        // A null map ends the migration with nothing copied.
        if (all == null) return;

        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();

            // Null values, and keys MMKV already holds, are skipped.
            if (val == null || mmkv.containsKey(key)) {
                continue;
            }

            // Only Boolean, Integer, Long, Float, String and Set values are copied; a value of any
            // other type is dropped without notice.
            if (val instanceof Boolean) {
                mmkv.encode(key, (Boolean) val);
            } else if (val instanceof Integer) {
                mmkv.encode(key, ((Number) val).intValue());
            } else if (val instanceof Long) {
                mmkv.encode(key, ((Number) val).longValue());
            } else if (val instanceof Float) {
                mmkv.encode(key, ((Number) val).floatValue());
            } else if (val instanceof String) {
                mmkv.encode(key, (String) val);
            } else if (val instanceof Set<?>) {
                @SuppressWarnings("unchecked")
                Set<String> stringSet = (Set<String>) val;
                mmkv.encode(key, stringSet);
            }
        }
    }
}
