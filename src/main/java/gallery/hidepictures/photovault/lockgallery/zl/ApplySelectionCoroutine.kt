/*
 * Applies a precomputed selection diff to the activity's selection manager. Paths in the
 * deselected set are cleared first, then paths in the selected set are set. A null set is skipped,
 * and nothing changes while the activity has no selection manager.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import java.util.concurrent.atomic.AtomicReference

class ApplySelectionCoroutine(private val activity: ZLMainActivity,
                              private val deselected: AtomicReference<Set<String>?>,
                              private val selected: AtomicReference<Set<String>?>
) {

    fun applySelection() {
        deselected.get()?.forEach {
            val str = it
            activity.selectionManager?.setSelected(str, false)
        }
        // This pass runs after the deselect pass, so a path in both sets ends up selected.
        selected.get()?.forEach {
            val str2 = it
            activity.selectionManager?.setSelected(str2, true)
        }
    }
}
