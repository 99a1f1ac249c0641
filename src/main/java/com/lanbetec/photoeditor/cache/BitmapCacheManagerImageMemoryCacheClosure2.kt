/*
 * Builds the image memory cache for a BitmapCacheManager: it falls back to the manager's default
 * cache below API 26 or on an unknown device tier, and otherwise sizes an ImageMemoryCache by
 * tier.
 */
package com.lanbetec.photoeditor.cache

import android.os.Build
import preview.AdjustPreview

internal class BitmapCacheManagerImageMemoryCacheClosure2(private val owner: BitmapCacheManager) :
    () -> ImageMemoryCache {

    override fun invoke(): ImageMemoryCache {
        val appContext = owner.context

        if (Build.VERSION.SDK_INT < 26) return BitmapCacheManager.createDefaultCache(owner)

        // cache size chosen by the device tier
        val memoryClass = when (AdjustPreview.getDeviceTier(appContext)) {
            // Only tiers 0, 1 and 2 reach the constructor below, so memoryClass is always one of
            // these three values.
            0-> 256
            1-> 512
            2-> 1024
            else -> {
                return BitmapCacheManager.createDefaultCache(owner)
            }
        }

        return ImageMemoryCache(
            memoryClass,
            owner.listener
        )
    }
}
