/*
 * Keeps a pool of RenderTarget textures grouped into buckets by size, with each bucket keyed by
 * the packed width and height from BufferKeys. obtain finds or creates the bucket. While the pool
 * is over maxBytes or holds more than 10 buckets, it evicts other buckets that stayed idle through
 * more than 20 calls. It then hands out the oldest available texture, or a new one, and trims
 * spares. recycle returns a texture to its bucket's available list. Byte totals are in MB, and
 * totalBytes is recomputed from all buckets at the end of each obtain.
 */
package norlator

import android.text.TextUtils
import gl.render.RenderTarget

class TexturePool(val maxBytes: Int) {

class Bucket(val width: Int, val height: Int) {
    /**
     * inUse lists every texture the bucket created, whether handed out or not, and available lists
     * those free to hand out, so equal sizes mean none is out.
     */
    val inUse = ArrayList<PooledTexture>()
    val available = ArrayList<PooledTexture>()
    // size of one RGBA buffer in MB
    val bufferBytes = width * height * 4.0F / 1024F / 1024F
    var unusedCount = 0
    var spareCount = 0
    var totalBytes = 0F

    fun clear() {
        available.clear()
        inUse.forEach { it.texture.release() }
        inUse.clear()
        totalBytes = 0F
    }
}

class PooledTexture(val key: Long, val texture: RenderTarget) {
    val target: RenderTarget get() = texture
    val textureTarget: RenderTarget get() = texture
}

object BufferKeys {
    private const val BITS = 13
    private const val MASK = (1L shl BITS) - 1

    // packs width into the high bits and height, shifted by one, into the low bits
    @JvmStatic
    fun keyOf(width: Int, height: Int): Long {
        // Only the low 13 bits of each side are kept. For 1080 x 1920 the key is (1080 shl 14) or
        // (1920 shl 1), which is 17694720 + 3840 = 17698560.
        val first = width.toLong() and MASK
        val second = height.toLong() and MASK
        val high = first shl (BITS + 1)
        return high or (second shl 1)
    }

}

var totalBytes = 0F
val buckets = LinkedHashMap<Long, Bucket>()

companion object {
@JvmStatic
fun acquire(pool: TexturePool, width: Int, height: Int): PooledTexture = obtain(pool, width, height)

@JvmStatic
fun obtain(pool: TexturePool, width: Int, height: Int): PooledTexture = with(pool) {
    val key = BufferKeys.keyOf(width, height)
    var bucket: Bucket? = null

    // drop buckets that stayed fully idle too long while the pool is over budget
    val iterator = buckets.iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        if (entry.key == key) {
            bucket = entry.value
            continue
        }

        if (!(totalBytes > maxBytes || buckets.size > 10)) {
            continue
        }
        // A bucket with any texture still out is skipped, and an idle bucket's count goes back to
        // zero only when that bucket is itself obtained.
        if (entry.value.inUse.size != entry.value.available.size) {
            continue
        }
        entry.value.unusedCount++
        if (entry.value.unusedCount > 20) {
            entry.value.clear()
            totalBytes -= entry.value.totalBytes
            iterator.remove()
        }
    }

    if (bucket == null) {
        bucket = Bucket(width, height)
        buckets[key] = bucket
    }

    bucket.unusedCount = 0

    if (bucket.available.isEmpty()) {
        val bufferBytes = bucket.bufferBytes
        val newTexture = PooledTexture(
            BufferKeys.keyOf(bucket.width, bucket.height),
            RenderTarget(bucket.width, bucket.height)
        )
        bucket.inUse.add(newTexture)
        bucket.available.add(newTexture)
        bucket.totalBytes += bufferBytes
    }

    // Textures are handed out in the order they became available.
    val t = bucket.available.removeAt(0)
    // release one spare buffer when spares have been left over too many times in a row
    if (bucket.available.isEmpty()) {
        bucket.spareCount = 0
    } else {
        bucket.spareCount++
    }
    // spareCount is not reset after a release, so once it passes 20, every further call that
    // leaves a spare releases one more, until a call takes the last available texture.
    if (bucket.spareCount > 20) {
        val useless = if (bucket.available.isEmpty()) {
            null
        } else {
            bucket.available.removeAt(0)
        }
        if (useless != null) {
            useless.texture.release()
            if (bucket.inUse.remove(useless)) {
                val bufferBytes = bucket.bufferBytes
                bucket.totalBytes -= bufferBytes
            }
        }
    }
    totalBytes = 0F
    for (value in buckets.values) {
        totalBytes += value.totalBytes
    }
    t
}
}

fun release(buffer: PooledTexture) = recycle(buffer)

fun recycle(buffer: PooledTexture) {
    // The bucket is looked up by the key stored when the texture was created; if that bucket was
    // evicted, the texture is not added anywhere.
    val bucket = buckets[buffer.key]
    if (bucket != null) {
        bucket.available.add(buffer)
    } else {
        val log = "warning! recycle fbo failure, not find Bucket ${buffer.key}"
        TextUtils.isEmpty(log)
    }
}
}
