/*
 * Keeps bitmaps in a memory cache that is built only on the first put or get and sized from the
 * device's per-app memory class. Each entry is keyed by the string form of the object the caller
 * passes. clear and remove return at once if the cache was never built.
 */
package com.lanbetec.photoeditor.cache

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import gallery.hidepictures.photovault.lockgallery.BaseApplication
import java.util.Objects
import kotlin.LazyThreadSafetyMode

class BitmapCache(
    val context: BaseApplication
) {

    private val lazyMemoryCache: Lazy<ImageMemoryCache> =
        lazy(LazyThreadSafetyMode.NONE, ::createMemoryCache)

    fun createMemoryCache(): ImageMemoryCache {
        // memoryClass is the heap limit per app in megabytes, so 256 gives a size of 21, while 8
        // gives 0, which is raised to 1.
        val memoryClass = (context.getSystemService(Context.ACTIVITY_SERVICE)
                as ActivityManager).memoryClass

        // A twelfth of the app's memory class, but at least 1
        val cacheSize = (memoryClass / 12).let { if (it <= 0) 1 else it }
        return ImageMemoryCache(cacheSize, 8)
    }

    fun put(filePath: Any?, bitmap: Bitmap) {
        Objects.toString(filePath)
        bitmap.toString()
        // A null filePath turns into the key "null", and any object works as a key through its
        // toString.
        lazyMemoryCache.value.put(filePath.toString(), bitmap)
    }

    fun get(filePath: Any?): Bitmap? {
        val bmp = lazyMemoryCache.value.get(filePath.toString())
        Objects.toString(filePath)
        bmp?.toString()
        return bmp
    }

    /** Drops every cached bitmap, from both the strong and the soft level. */
    fun clear() {
        // Returning here keeps clear from building a cache only to empty it.
        if (!lazyMemoryCache.isInitialized()) return
        val cache = lazyMemoryCache.value
        synchronized(cache.strongCache) { cache.strongCache.evictAll() }
        synchronized(cache.softCache) { cache.softCache.clear() }
    }

    /** Drops the bitmap cached under [filePath] (the same string key as [put]). */
    fun remove(filePath: Any?) {
        if (!lazyMemoryCache.isInitialized()) return
        val cache = lazyMemoryCache.value
        val key = filePath.toString()
        synchronized(cache.strongCache) { cache.strongCache.remove(key) }
        synchronized(cache.softCache) { cache.softCache.remove(key) }
    }

}
