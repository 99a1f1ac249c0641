/*
 * A Runnable that fades in the guide's next-step text view when run.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import utils.fadeIn

class GuideNextButtonRunnable(private val host: OrganizeGuideView) : Runnable {
    override fun run() {
        host.binding.frontBinding.tvNext.fadeIn()
    }

}
