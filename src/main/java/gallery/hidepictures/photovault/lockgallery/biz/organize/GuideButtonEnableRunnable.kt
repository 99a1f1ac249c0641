/*
 * A Runnable that sets the guide front layout's root view enabled again when run.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

class GuideButtonEnableRunnable(private val host: OrganizeGuideView) : Runnable {
    override fun run() {
        host.binding.frontBinding.root.isEnabled = true
    }

}
