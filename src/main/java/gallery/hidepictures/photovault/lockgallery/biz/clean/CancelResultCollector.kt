/*
 * Reacts to each list the upstream flow emits. When the list is empty and the media table still
 * has rows, it may post a deep-clean event and then finishes the activity. Otherwise it reloads
 * the content fragment's models and clears the selection. Either way it passes a marker downstream
 * only after this UI work is done.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import android.content.Intent
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import app.deferred.MediaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CancelResultCollector(
    private val downstream: FlowCollector<Any?>,
    private val activity: CleanSelectActivity
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val result = value as ArrayList<Any?>?
        val emitted: Unit?

        if (result != null && result.size == 0 && withContext(Dispatchers.IO) { MediaDatabase.getMediaDao(activity).countAll() } > 0) {
            if (activity.fromDeepClean) {
                LiveEventBus.get().with("event_clean_rcmd_form_deep_clean").post(
                    Intent().apply {
                        putExtra("clean_number", activity.cleanNumber)
                        // Inside this branch the size is always 0.
                        putExtra("clean_count", result.size)
                        putExtra("clean_type", activity.cleanType)
                        putExtra("clean_delete_size", activity.cleanDeleteSize)
                    }
                )
            }

            activity.finish()
            emitted = Unit
        } else {
            val mediaFragment = activity.contentFragment
            if (mediaFragment != null) {
                // A null result is shown as an empty model list.
                mediaFragment.setModels((result ?: emptyList<Any>()) as List<Any>)
            }
            activity.contentFragment?.mediaAdapter?.clearSelection()
            // Downstream receives whatever updateSelectState returns, or null when there is no
            // fragment.
            emitted = activity.contentFragment?.updateSelectState(null)
        }

        downstream.emit(emitted)
    }
}
