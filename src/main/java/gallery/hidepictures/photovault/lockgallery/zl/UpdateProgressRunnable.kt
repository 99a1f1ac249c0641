/*
 * Reports progress against the callback's path count to the activity's progress listener.
 */
package gallery.hidepictures.photovault.lockgallery.zl

//主线程更新进度UI的线程
internal class UpdateProgressRunnable(
    private val callback: DeleteFilesCallback
): Runnable {

    override fun run() {
        if (callback.isFirstPass || callback.isLastPass) {
            callback.activity.progressListener?.update(callback.counter.get()!!, callback.paths.size)
        } else {
            // Other passes report base plus half the counter; for example, base 10 and counter 6
            // gives 13.
            callback.activity.progressListener?.update(callback.base + callback.counter.get()!! / 2, callback.paths.size)
        }

    }

}
