/*
 * Keeps the junk cleaner's values in a key-value store named junk_cache_data, so scan sizes, scan
 * times and the enabled flag survive restarts.
 */
package phone.cleaner.cache.junk.data

import com.cylalor.kotpref.KotStoreModel
import com.cylalor.kotpref.store.LongStore

object JunkCacheSettings : KotStoreModel() {
  override fun name(): String {
    return "junk_cache_data"
  }

  /**
   * A plain property, not a preference, so it starts empty in each new process.
   */
  var junkPath: String = ""
  var cleanSize by longPref("clean_size")

  var lastScanSize: Long by LongStore("last_scan_size", false)

  var lastScanTime by longPref("scan_time")

  @JvmStatic
  var fakeJunkFileSize by longPref("fake_junk_files_size")

  var lastCreateFakeJunkTime by longPref("last_create_fake_junk_time")

  var av by stringPref("av")
  var cv by stringPref("cv")
  var rv by stringPref("rv")

  /**
   * Reads false until a value has been stored.
   */
  var enable by booleanPref("cleaner_enable", false)
}
