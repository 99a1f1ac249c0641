/*
 * Builds the list of colour lookup table bitmaps used as story filters and resolves a single table
 * by its display name. loadLuts decodes every asset named in lutEntries through LutAssets.read and
 * BitmapUtils.decodeBitmap, puts an "Original" entry from original_lut.jpg in front, and keeps the
 * result only through a weak reference. loadLutBitmap first searches that cached list, so it hands
 * back the shared bitmap while some caller still holds the list, and otherwise decodes just the
 * one asset.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import me.selnotec.imaging.utils.BitmapUtils
import java.lang.ref.WeakReference

object LutLibrary {

  /**
   * Pairs of asset key and display name; loadLutBitmap matches on the display name, and the loaded
   * list keeps this order after "Original".
   */
  val lutEntries = listOf(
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
    "table_gold" to "Gold"
  )

  /**
   * A weak reference lets the decoded bitmaps be reclaimed once no caller holds the list; after
   * that, the next loadLuts call decodes every asset again.
   */
  var cache: WeakReference<List<StoryLut>>? = null

  fun loadLuts(context: Context): List<StoryLut> {
    val cachedList = cache?.get()
    if (cachedList != null) {
      return cachedList
    }
    val list = ArrayList<StoryLut>()
    for ((file, name) in lutEntries) {
      val data = LutAssets.read(context, context.assets, file)
      val options = BitmapFactory.Options()
      options.inSampleSize = 1
      options.inPreferredConfig = Bitmap.Config.ARGB_8888
      options.inJustDecodeBounds = false
      val bitmap = BitmapUtils.decodeBitmap(data, options)
      // Entries that fail to decode are skipped, so the list can be shorter than lutEntries.
      if (bitmap != null) {
        list.add(StoryLut(name, bitmap))
      }
    }
    val mutableList = list.toMutableList()
    val originalBitmap = context.assets.open("original_lut.jpg").use { BitmapFactory.decodeStream(it) }
    if (originalBitmap != null) {
      // Index 0 keeps "Original" first; if its decode fails, the entry is simply absent.
      mutableList.add(0, StoryLut("Original", originalBitmap))
    }

    cache = WeakReference(mutableList)
    return mutableList
  }

  fun loadLutBitmap(context: Context, name: String): Bitmap? {
    // Reuse the bitmap of an already loaded LUT when the cache is still alive
    val cachedLut = cache?.get()?.firstOrNull { it.name == name }
    if (cachedLut != null) {
      return cachedLut.bitmap
    }
    // An empty name counts as "Original", and this path decodes the asset afresh without touching
    // the cache.
    if (name.isEmpty() || name == "Original") {
      return context.assets.open("original_lut.jpg").use { BitmapFactory.decodeStream(it) }
    }
    // Names not in lutEntries yield null.
    val entry = lutEntries.firstOrNull { it.second == name } ?: return null
    val data = LutAssets.read(context, context.assets, entry.first)
    val options = BitmapFactory.Options()
    options.inSampleSize = 1
    options.inPreferredConfig = Bitmap.Config.ARGB_8888
    options.inJustDecodeBounds = false
    return BitmapUtils.decodeBitmap(data, options)
  }

}
