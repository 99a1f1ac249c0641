/*
 * Applies each freshly loaded item list to the activity's content fragment and settles its
 * selection before emitting. The loading view is hidden and the models are set first, so the
 * adapter holds the new items when the selection is applied. A list of selected paths saved in the
 * view model takes priority and is used once. Without one, the adapter selects everything or
 * selects by section, depending on cleanType. Select mode is then switched on, and the fragment's
 * updateSelectState(null) result is sent downstream.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import kotlinx.coroutines.flow.FlowCollector
import app.settings.ErrorReporter
import app.util5.ViewUtils

internal class GotMediaFlowCollector(
    private val downstream: FlowCollector<Unit?>,
    private val activity: CleanSelectActivity
) : FlowCollector<List<Any>> {

    override suspend fun emit(value: List<Any>) {
        ViewUtils.setVisible(activity.requireViewBinding().loadingView, false)
        activity.contentFragment?.setModels(value)
        val viewModel = activity.viewModel
        val selectedPaths = viewModel.items
        if (selectedPaths != null) {
            // Restore the previous selection on the freshly loaded items
            activity.contentFragment?.let { fragment ->
                fragment.mediaAdapter?.let { adapter ->
                    val pathSet = selectedPaths.toSet()
                    try {
                        val list = adapter.items
                        if (list != null) {
                            for (item in list) {
                                if (item is MediaItem) {
                                    // Items whose paths are not in the saved set are set to
                                    // disabled, so restoring also clears any stale selection.
                                    item.enabled = item.media.path in pathSet
                                }
                                // A directory counts as selected only if its path was saved and
                                // MediaBindingAdapter does not flag it as a special path.
                                if (item is DirectoryItem) {
                                    item.enabled = item.directory.path in pathSet && !MediaBindingAdapter.isSpecialPath(
                                        item.directory.path
                                    )
                                }
                            }
                        }
                        // The whole range is refreshed because any item's enabled flag may have
                        // changed; an exception here is reported and does not stop the emission.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                    } catch (e: Exception) {
                        ErrorReporter.logError(e)
                    }
                }
            }
            // Clearing the saved paths makes the next emitted list fall back to the select-all or
            // by-section branch.
            viewModel.items = null
        } else {
            // When cleanType equals App.launchCounter, selection goes by section instead of
            // selecting everything.
            if (activity.cleanType != App.launchCounter) {
                activity.contentFragment?.mediaAdapter?.selectAll()
            } else {
                activity.contentFragment?.mediaAdapter?.selectFilesBySection()
            }
        }

        activity.contentFragment?.setSelectMode(true)

        downstream.emit(activity.contentFragment?.updateSelectState(null))
    }

}
