/*
 * Runnable that hides the callback activity's progress listener if present, the same action as
 * HideProgressRunnable.
 */
package gallery.hidepictures.photovault.lockgallery.zl

//主线程更新进度UI的线程
internal class ResetProgressRunnable(
    private val callback: DeleteFilesCallback
): Runnable {

    override fun run() {
        callback.activity.progressListener?.hide()
    }

}
