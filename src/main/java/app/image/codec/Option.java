/*
 * Names one decode setting with a non-empty key, a default value and an updater that writes the
 * key and value into a MessageDigest. Equality and hash rest on the key alone. So two options with
 * the same key but different defaults or updaters are equal and share one entry in a DecodeOptions
 * map.
 */
package app.image.codec;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * 解码配置选项类，用于封装解码过程中的各种配置参数
 * @param <T> 选项值的类型
 */
public final class Option<T> {
    // 空的选项更新器，当不需要更新选项摘要时使用
    public static final Option.OptionUpdater<Object> EMPTY_UPDATER = 
        new Option.OptionUpdater<Object>() {
            // Ignores all input, so options built with of() add nothing to a digest.
            @Override
            public final void update(byte[] bytes, Object value, MessageDigest messageDigest) {}
        };

    // 选项的唯一标识键
    @NonNull
    public final String key;
    // 选项的默认值
    @Nullable
    public final T value;
    // 选项更新器，用于更新摘要
    @NonNull
    public final Option.OptionUpdater<T> updater;
    // 选项键的字节数组，用于摘要计算
    @Nullable
    public volatile byte[] keyBytes;

    public Option(@NonNull String key, @Nullable T value, @NonNull Option.OptionUpdater<T> updater) {
        // TextUtils.isEmpty rejects both a null key and an empty one.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = key;
            this.value = value;
            this.updater = updater;
        }
    }

    // 创建带指定值的选项
    @NonNull
    public static <T> Option<T> of(@Nullable T value, @NonNull String key) {
        // The raw cast lets the single shared no-op updater serve any value type; note that here
        // the value comes before the key.
        return new Option<T>(key, value, (Option.OptionUpdater) EMPTY_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the key is compared; value and updater play no part.
        if (obj instanceof Option) {
            Option other = (Option)obj;
            return key.equals(other.key);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        return "Option{key='" + key + '\'' + '}';
    }

    /**
     * 选项更新器接口，用于将选项键和值更新到摘要中
     * @param <T> 选项值的类型
     */
    public interface OptionUpdater<T> {
        /**
         * 将选项键和值更新到摘要中
         * @param keyBytes 选项键的字节数组
         * @param value 选项的值
         * @param messageDigest 要更新的摘要
         */
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
