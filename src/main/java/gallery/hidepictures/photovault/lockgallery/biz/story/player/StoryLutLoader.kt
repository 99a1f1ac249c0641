/*
 * Loads colour lookup tables from the app's assets as bitmaps for the story filters. Named tables
 * are read through GPUImageNativeLibrary.aesDecrypt and then decoded, while a plain
 * original_lut.jpg supplies the "Original" entry. loadLuts builds and weakly caches the full list.
 * loadLutByName serves one table, reading the cache first and otherwise decoding just that entry
 * without adding it to the cache.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.imaging.bitmap
import java.lang.ref.WeakReference
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary

/**
 * 从 assets 目录加载 LUT 滤镜图
 */
object StoryLutLoader {

    /**
     * Pairs of asset key and display name, in display order. Lookups by name match the second
     * value exactly, so "DEW" must be asked for in capitals.
     */
    val lutTables = listOf(
        "table_memo" to "Memo",
        "table_ginkgo" to "Ginkgo",
        "table_story" to "Story",
        "table_bright" to "Bright",
        "table_dark" to "Dark",
        "table_warm" to "Warm",
        "table_grape" to "Grape",
        "table_natural" to "Natural",
        "table_time" to "Time",
        "table_vintage" to "Vintage",
        "table_dew" to "DEW",
        "table_antique" to "Antique",
        "table_circus" to "Circus",
        "table_lomo" to "Lomo",
        "table_pink" to "Pink",
        "table_latte" to "Latte",
        "table_harvest" to "Harvest",
        "table_cocoa" to "Cocoa",
        "table_gold" to "Gold",
    )

    /**
     * Held weakly so the decoded bitmaps can be reclaimed once no caller keeps the list. After
     * that, the next call decodes everything again.
     */
    var cachedLuts: WeakReference<List<StoryLut>>? = null

    fun loadLuts(context: Context): List<StoryLut> {
        cachedLuts?.get()?.let { return it }
        // Tables that fail to decode are dropped, so the list may be shorter than the 19 entries
        // and positions need not match lutTables. "Original" is then put at index 0, so a full
        // list has 20 entries.
        val list = lutTables.mapNotNull { (id, name) ->
            val decrypt = GPUImageNativeLibrary.aesDecrypt(context, context.assets, id)
            // A full-size ARGB_8888 decode keeps every table pixel as stored.
            val bitmap = decrypt.bitmap(BitmapFactory.Options().apply {
                inSampleSize = 1
                inPreferredConfig = Bitmap.Config.ARGB_8888
                inJustDecodeBounds = false
            })
            bitmap?.let { StoryLut(name, it) }
        }.toMutableList()
        // Add original lut
        context.assets.open("original_lut.jpg").use { BitmapFactory.decodeStream(it) }?.let { list.add(0, StoryLut("Original", it)) }
        // Caching happens after "Original" is added, so cache hits in loadLutByName also find
        // "Original".
        cachedLuts = WeakReference(list)
        return list
    }

    /**
     * 按名称加载单个 LUT，不触发全量加载
     */
    fun loadLutByName(context: Context, name: String): Bitmap? {
        // A live cache answers first, including for "Original". A miss, or a cache that has been
        // collected, falls through to decoding from assets.
        cachedLuts?.get()?.firstOrNull { it.name == name }?.let { return it.bitmap }
        // An empty name is treated as the original table.
        if (name.isEmpty() || name == "Original") {
            return context.assets.open("original_lut.jpg").use { BitmapFactory.decodeStream(it) }
        }
        // Unknown display names return null rather than throwing.
        val entry = lutTables.firstOrNull { it.second == name } ?: return null
        val decrypted = GPUImageNativeLibrary.aesDecrypt(context, context.assets, entry.first)
        return decrypted.bitmap(BitmapFactory.Options().apply {
            inSampleSize = 1
            inPreferredConfig = Bitmap.Config.ARGB_8888
            inJustDecodeBounds = false
        })
    }
}
