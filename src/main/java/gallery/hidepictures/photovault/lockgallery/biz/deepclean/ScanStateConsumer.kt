/*
 * Handles values pushed from the scan, with behaviour chosen by the type fixed at construction.
 * Type 0 expects a ProgressState: it records the state on the activity, sets up the scanning views
 * on SCANNING, and on SCAN_SUCCESS copies the results into JunkSorter and shows the final data.
 * Any other type expects an Int and forwards it to progressLiveData.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import phone.cleaner.cache.junk.clean.ProgressState
import phone.cleaner.cache.junk.utils.JunkSorter
import storage.FileWriter

class ScanStateConsumer(
    private val activity: DCScanActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val state = p1 as ProgressState
                // The state is stored before branching, so states that change no view are still
                // recorded on the activity.
                activity.progressState = state
                when (state) {
                    ProgressState.SCANNING -> {
                        activity.binding.p.showView()
                        activity.binding.p.startProgress()
                        activity.binding.k.hideView()
                        activity.binding.l.hideView()
                        activity.binding.j.isEnabled = false
                        activity.binding.n.text =
                            activity.getString(R.string.quick_scan_junk_clean_memory)
                        activity.graduallyScanProgressStart()
                    }

                    ProgressState.SCAN_SUCCESS -> {
                        val sortedItems = activity.viewModel.scanResults.value
                        // A null result adds nothing, but the count is still written from the
                        // list's current size.
                        if (sortedItems != null) {
                            // addAll appends without clearing, so the written count is the total
                            // size of the shared list, including any items already in it.
                            JunkSorter.sortedItems.addAll(sortedItems)
                        }
                        FileWriter.writeCount(
                            JunkSorter.sortedItems.size,
                            "clean_size"
                        )
                        activity.showLastData()
                    }

                    else -> {}
                }
            }

            else -> {
                // The cast is unchecked, so a null or non-Int value throws here.
                val progress = p1 as Int
                activity.progressLiveData.value = progress
            }
        }
    }
}
