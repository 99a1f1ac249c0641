package gallery.hidepictures.photovault.lockgallery.zl.helpers

import android.view.View

/**
 * The delayed half of a simulated tap: releases the pressed state of [view], performs the item
 * click on the owner's list, then runs [onComplete].
 */
internal class ClickReleaseTask(
    private val owner: ListViewGuideHelper,
    private val position: Int,
    private val view: View,
    private val onComplete: (() -> Unit)?
) : Runnable {

    override fun run() {
        view.isPressed = false
        val listView = owner.listView
        listView.performItemClick(view, position, listView.adapter?.getItemId(position) ?: 0L)
        onComplete?.invoke()
    }
}
