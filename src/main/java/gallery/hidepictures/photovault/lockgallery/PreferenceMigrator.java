package gallery.hidepictures.photovault.lockgallery;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.Set;

public final class PreferenceMigrator {
    /**
     * Copies SharedPreferences entries into MMKV one by one.
     */
    public static void migrate(MMKV mmkv, SharedPreferences prefs) {
        Map<String, ?> all = prefs.getAll();
        // A null map ends the migration with nothing written.
        if (all == null) return;

        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();

            // Null values, and keys for which mmkv.b returns true, are skipped.
            if (val == null || mmkv.b(key)) {
                continue;
            }

            // Values of any other type are skipped without notice.
            if (val instanceof Boolean) {
                mmkv.q(key, (Boolean) val);
            } else if (val instanceof Integer) {
                // Number writers take the value first and the key second, while the others take
                // the key first.
                mmkv.l(((Number) val).intValue(), key);
            } else if (val instanceof Long) {
                mmkv.m(((Number) val).longValue(), key);
            } else if (val instanceof Float) {
                mmkv.k(((Number) val).floatValue(), key);
            } else if (val instanceof String) {
                mmkv.o(key, (String) val);
            } else if (val instanceof Set<?>) {
                @SuppressWarnings("unchecked")
                Set<String> stringSet = (Set<String>) val;
                mmkv.p(key, stringSet);
            }
        }
    }
}
