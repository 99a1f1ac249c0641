package app.actions

import app.items.PlayListView
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity

/**
 * Scrolls a play list to a row once its RecyclerView has laid out (posted to the list).
 * [kind] 1: [target] is a [PlayListView]; the row at [position] is put at the top of the list.
 * [kind] 2: [target] is an [ImgSelectActivity]; its pager turns to the page [position] that the
 * view model emitted (posted to the pager).
 */
class ScrollToPositionRunnable(
    @JvmField val position: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val view = target as PlayListView
                PlayListView.scrollToPosition(view.binding.recyclerView, position)
            }
            2 -> (target as ImgSelectActivity).viewBinding.vp.setCurrentItem(position)
            else -> throw IllegalStateException("ScrollToPositionRunnable: no behaviour for kind $kind")
        }
    }
}
