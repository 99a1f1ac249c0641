/*
 * Deletes a DataStore preferences file when it cannot be parsed or holds a value with no type set,
 * so that the next open starts from an empty store. repairKnownStoresIfNeeded runs the check on
 * the IO dispatcher for two fixed store names, one after the other. removeCorruptStore does the
 * work for a single name and passes each failure to an optional reporter before deleting.
 */
package phone.cleaner.cache.junk.data

import android.content.Context
import androidx.datastore.preferences.PreferencesProto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.preferencesFile
import java.io.File

object KotPrefDataStoreRepair {
  fun removeCorruptStore(
      context: Context,
      name: String,
      reporter: ((File, Throwable?) -> Unit)?,
  ) {
    val file = preferencesFile(context.applicationContext, name)
    // A missing file is not corrupt, so there is nothing to do.
    if (!file.exists()) return
    val result =
        runCatching {
          file.inputStream().use { input ->
            val values = PreferencesProto.PreferenceMap.parseFrom(input).preferencesMap.values
            // all returns true on an empty map, so a store with no entries counts as readable.
            values.all { it.valueCase != PreferencesProto.Value.ValueCase.VALUE_NOT_SET }
          }
        }
    val error = result.exceptionOrNull()
    // A parse exception gives false here, and error keeps its cause for the reporter. A parse that
    // succeeds but finds an unset value also gives false, with a null error.
    val readable = result.getOrDefault(false)
    if (readable) return

    // The store could not be read or holds empty values: report it, then drop it with its temp file.
    reporter?.invokeSafely(file, error)
    file.delete()
    // The .tmp sibling is deleted too, but only when it exists.
    File("${file.absolutePath}.tmp").takeIf { it.exists() }?.delete()
  }

  suspend fun repairKnownStoresIfNeeded(context: Context, reporter: ((File, Throwable?) -> Unit)?) =
      withContext(Dispatchers.IO) {
        removeCorruptStore(context, "junk_cache_data", reporter)
        removeCorruptStore(context, "function_data", reporter)
      }

  private fun ((File, Throwable?) -> Unit).invokeSafely(file: File, error: Throwable?) {
    // runCatching swallows anything the reporter throws, so reporting cannot stop the deletion
    // that follows.
    kotlin.runCatching { invoke(file, error) }
  }
}
