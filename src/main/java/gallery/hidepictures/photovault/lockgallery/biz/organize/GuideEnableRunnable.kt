package gallery.hidepictures.photovault.lockgallery.biz.organize

/**
 * Enables the guide's front view. As a view change, it must run on the main thread.
 */
class GuideEnableRunnable(val guide: DeleteFilesTask): Runnable {
    override fun run() {
        guide.viewBinding.guideFront.root.isEnabled = true
    }
}
