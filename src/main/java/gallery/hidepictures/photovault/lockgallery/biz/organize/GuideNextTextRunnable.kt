/*
 * Acts only on tvNext in the guide's front binding; running it again repeats the same show call.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import extensions.show

/** Shows the guide's next button. */
class GuideNextTextRunnable(val guide: OrganizeGuideView): Runnable {
    override fun run() {
        guide.binding.frontBinding.tvNext.show()
    }
}
