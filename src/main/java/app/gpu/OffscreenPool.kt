/*
 * Pools offscreen framebuffers by size so callers can reuse them. obtain maps width and height to
 * a packed key, then picks or creates the Bucket for that key. It hands out a free PoolEntry or
 * allocates a new one, and recycle puts the entry back on its bucket's free list. Each obtain also
 * ages the other buckets and the spare buffers, frees those left idle too long, and then
 * recomputes totalSize in megabytes for comparison with maxSize.
 */
package app.gpu

import android.text.TextUtils
import gl.render.RenderTarget as Framebuffer

class OffscreenPool(val maxSize: Int) {
    val buckets: LinkedHashMap<Long, Bucket?> = LinkedHashMap()
    /**
     * Megabytes summed over all buckets, recomputed at the end of obtain; the next obtain compares
     * it with maxSize.
     */
    var totalSize: Float = 0.0f

    object BucketKeys {
        /**
         * Keeps the low 13 bits of each dimension, with height shifted left by 1 and width by 14,
         * so sizes are taken modulo 8192; for 100x50 the key is (50 shl 1) or (100 shl 14) = 100
         * or 1638400 = 1638500.
         */
        fun packKey(width: Int, height: Int): Long {
            return (height.toLong() and 0x1fffL shl 1) or (width.toLong() and 0x1fffL shl 14)
        }
    }

    class Bucket(val width: Int, val height: Int) {
        val allBuffers: ArrayList<PoolEntry> = ArrayList()
        val freeBuffers: ArrayList<PoolEntry> = ArrayList()
        // per-bucket buffer size in MB, fixed at construction
        val bufferMb: Float = (width * height).toFloat() * 4.0f / 1024.0f / 1024.0f
        var sizeBytes: Float = 0.0f
        var idleTicks: Int = 0
        var evictTicks: Int = 0

        fun releaseAll() {
            freeBuffers.clear()
            val iterator = allBuffers.iterator()

            while (iterator.hasNext()) {
                val entry: PoolEntry = iterator.next()
                entry.spec.release()
            }

            allBuffers.clear()
            sizeBytes = 0.0f
        }
    }

    class PoolEntry(val key: Long, val spec: Framebuffer)

    fun obtain(width: Int, height: Int): PoolEntry {
        val key = BucketKeys.packKey(width, height)
        val iterator = buckets.entries.iterator()
        var keep: Bucket? = null

        /**
         * Other buckets age only when the pool is over maxSize or holds more than 10 buckets, and
         * a bucket with any buffer still handed out never ages; one passing 20 idle ticks is
         * released.
         */
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val bucket = entry.value
            if (entry.key == key) {
                keep = bucket
            } else if (totalSize > maxSize || buckets.size > 10) {
                // idle ticks only count while every buffer of the bucket is free
                if (bucket!!.allBuffers.size == bucket.freeBuffers.size && ++bucket.idleTicks > 20) {
                    bucket.releaseAll()
                    totalSize -= bucket.sizeBytes
                    iterator.remove()
                }
            }
        }

        if (keep == null) {
            keep = Bucket(width, height)
            buckets[key] = keep
        }
        keep!!.idleTicks = 0

        val freeBuffers = keep.freeBuffers
        if (freeBuffers.isEmpty()) {
            val fresh = Framebuffer(keep.width, keep.height)
            val newEntry = PoolEntry(BucketKeys.packKey(keep.width, keep.height), fresh)
            keep.allBuffers.add(newEntry)
            freeBuffers.add(newEntry)
            keep.sizeBytes += keep.bufferMb
        }

        val result = freeBuffers.removeAt(0)
        if (freeBuffers.isEmpty()) {
            keep.evictTicks = 0
        } else {
            keep.evictTicks += 1
        }

        /**
         * After more than 20 calls in a row that left spare free buffers, one spare is released
         * per call, so the bucket shrinks gradually toward its current demand.
         */
        if (keep.evictTicks > 20) {
            val evict = if (freeBuffers.isNotEmpty()) freeBuffers.removeAt(0) else null
            if (evict != null) {
                evict.spec.release()
                if (keep.allBuffers.remove(evict)) {
                    keep.sizeBytes -= keep.bufferMb
                }
            }
        }

        totalSize = 0.0f
        val allBuckets = buckets.values.iterator()
        while (allBuckets.hasNext()) {
            val bucket = allBuckets.next() as Bucket
            totalSize += bucket.sizeBytes
        }

        return result
    }

    /**
     * Each entry must be recycled once, because a duplicate on the free list would let obtain hand
     * it out twice; an entry whose bucket was already freed is dropped, and its framebuffer was
     * released by releaseAll.
     */
    fun recycle(buffer: PoolEntry) {
        val bucket = buckets[buffer.key]
        if (bucket != null) {
            bucket.freeBuffers.add(buffer)
            return
        }
        // warning message for an unknown bucket; nothing is logged
        val log = "warning! recycle fbo failure, not find Bucket " + buffer.key
        TextUtils.isEmpty(log)
    }
}
