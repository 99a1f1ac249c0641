/*
 * Re-enables the root view of the guide's front binding when run.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

class GuideEnableRunnable(val guide: OrganizeGuideView): Runnable {
    override fun run() {
        guide.binding.frontBinding.root.isEnabled = true
    }
}
