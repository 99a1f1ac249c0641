/*
 * Throttles the dialog's scroll callbacks: every scroll, and every return to idle, calls
 * postUpdate, which sets pending and posts updateRunnable on the recycler view 50 ms later to
 * clear it, so calls made in that window return at once.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import androidx.recyclerview.widget.RecyclerView

class PickMediumScrollListener(val dialog: PickMediumDialog) : RecyclerView.OnScrollListener() {

    val updateRunnable = Runnable {
        pending = false
    }

    var pending = false

    fun postUpdate() {
        if (pending) {
            return
        }

        pending = true

        dialog.viewBinding.apply {
            recyclerView.postDelayed(updateRunnable, 50)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        postUpdate()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            postUpdate()
        }
    }

}
