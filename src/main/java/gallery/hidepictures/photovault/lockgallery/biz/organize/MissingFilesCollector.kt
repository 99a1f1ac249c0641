/*
 * Forwards each emitted set of missing paths to the helper's handleMissingFiles on the main
 * dispatcher, so the emitting flow waits until that handler returns.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MissingFilesCollector<T>(private val helper: FileCheckHelper) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) { // 处理结果
        withContext(Dispatchers.Main) {
            helper.handleMissingFiles(value as Set<String>)
        }
    }
}
