/*
 * Wraps a source flow so that each collection starts a fresh collection of the source, handled by
 * kind. Kind 0 serves the clean selection screen. There, an empty list while the media database
 * still has rows closes the screen, first posting a deep-clean event when the screen came from
 * deep clean. Any other list is shown in the content fragment with its selection cleared, and the
 * result of updateSelectState goes downstream. Every other kind hands collection to
 * ImgSelectPhotoCollector.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import android.content.Intent
import bus.EventHub as MessageBus
import cleanup.overview.CleanOverviewItem
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectPhotoCollector
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.deferred.MediaDatabase
import com.ga.editor.basecommon.liveeventbus.LiveEventBus

class CleanSelectFlowCollector(private val source: Flow<Any?>, private val activity: BaseActivity<*>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val activity = this.activity as CleanSelectActivity
                source.collect(object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        @Suppress("UNCHECKED_CAST")
                        val items = value as ArrayList<CleanOverviewItem>?
                        if (items != null && items.size == 0 && MediaDatabase.getMediaDao(activity).countAll() > 0) {
                            if (activity.fromDeepClean) {
                                val event = LiveEventBus.get().with("event_clean_rcmd_form_deep_clean")
                                val intent = Intent()
                                intent.putExtra("clean_number", activity.cleanNumber)
                                // The list is empty on this path, so "clean_count" is always 0.
                                intent.putExtra("clean_count", items.size)
                                intent.putExtra("clean_type", activity.cleanType)
                                intent.putExtra("clean_delete_size", activity.cleanDeleteSize)
                                event.post(intent)
                            }
                            activity.finish()
                            collector.emit(Unit)
                            // This return ends only the current emission; the source keeps being
                            // collected.
                            return
                        }
                        val fragment = activity.contentFragment
                        // A null list becomes an empty list before it reaches the fragment.
                        fragment?.setModels((items ?: emptyList<Any>()) as List<Any>)
                        val adapter = activity.contentFragment?.mediaAdapter
                        // The selection is cleared after the new models are set, so nothing stays
                        // selected from the previous list.
                        adapter?.clearSelection()
                        // Unit when the content fragment is present, null otherwise
                        val result = activity.contentFragment?.updateSelectState(null)
                        collector.emit(result)
                    }
                })
            }
            else -> {
                // Any kind other than 0 casts the activity to ImgSelectActivity and throws for
                // another activity.
                source.collect(ImgSelectPhotoCollector(collector, activity as ImgSelectActivity))
            }
        }
    }
}
