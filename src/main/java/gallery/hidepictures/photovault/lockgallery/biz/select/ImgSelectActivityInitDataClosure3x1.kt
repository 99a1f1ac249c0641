/*
 * Logs the page index it receives, then posts a CancelButtonListener built from that index, the
 * constant 2 and the activity onto the vp view's queue, so it runs later on the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import app.actions.ScrollToPositionRunnable as CancelButtonListener
import logging.Logger2

internal class ImgSelectActivityInitDataClosure3x1(
    private val activity: ImgSelectActivity
) : suspend (Int) -> Unit {
    override suspend fun invoke(currentItem: Int) {
        Logger2.log("currentItem = $currentItem")
        activity.viewBinding.vp.post(CancelButtonListener(currentItem, 2, activity))
    }
}
