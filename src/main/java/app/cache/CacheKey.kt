package app.cache

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * A Glide cache key made of one string (typically the file path plus what changes the image, such
 * as its modification time), so an image is reloaded when that string changes.
 */
class CacheKey(val value: String) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(value.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is CacheKey && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "CacheKey{$value}"
}
