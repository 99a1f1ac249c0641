package gallery.hidepictures.photovault.lockgallery.biz.select

import analytics.UsageTracker
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramerel.edit.collage.CollageActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageData
import storage.FileWriter

/** Collage list callbacks: [kind] 0 opens the collage editor, otherwise tells whether a page is selected. */
class CollageListActions(
    val fragment: CollageListFragment,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                value as ConstraintLayout
                UsageTracker.trackAction("home_edit", "collage_next")
                UsageTracker.trackAction("home_edit", "collage_total_${fragment.selectedItems.size}")
                // The flag defaults to true, so the collage_first event is logged only until false
                // has been stored.
                if (FileWriter.getBoolean("collage_first_next_click", true)) {
                    FileWriter.putBoolean(false, "collage_first_next_click")
                    UsageTracker.trackAction("collage_first", "next_click")
                }
                val act = fragment.requireActivity()
                // Paths keep the order of items, and the editor receives them in that order.
                val paths = ArrayList(fragment.selectedItems.map { it.media.path })
                CollageActivity.IntentLauncher.start(
                    act,
                    paths,
                    CollageData.EDITOR,
                    // The picker's "key_is_continue" flag, kept by the view model.
                    fragment.selectViewModel.selectionFlag
                )
                return Unit
            }
            else -> {
                // Any kind other than 0 expects an Int page index. An out-of-range index gives
                // false.
                val idx = value as Int
                return fragment.dataList.getOrNull(idx)?.selected ?: false
            }
        }
    }
}
