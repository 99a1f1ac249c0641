/*
 * Holds a map from Option to value that works as a key for decode settings: equality and hash come
 * only from the map. The digest passes each stored option's key bytes and value to that option's
 * own updater. Reads fall back to the option's default when the option isn't stored.
 */
package app.image.codec;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * 解码选项类，用于存储和管理解码过程中的各种配置选项
 */
public final class DecodeOptions implements Key {

    // 存储选项键值对
    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); ++i) {
            Option<?> option = (Option<?>) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.OptionUpdater updater = option.updater;
            // Key bytes are encoded once per Option and cached on it, so later digests reuse them;
            // the field is volatile, so other threads see the stored array.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Nullable
    public final <T> T getOption(@NonNull Option<T> option) {
        SimpleArrayMap<Option<?>, Object> values = this.values;
        // containsKey is checked instead of testing get for null, so an option stored as null
        // returns null rather than its default.
        if (values.containsKey(option)) {
            return (T) values.get(option);
        }
        return option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DecodeOptions) {
            DecodeOptions other = (DecodeOptions) obj;
            return this.values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + values + '}';
    }
}
