/*
 * Reports progress on whatever thread runs it.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import listeners.FileOperationListener
import kotlin.jvm.internal.Ref

class ProgressRunnable(
    val progress: FileOperationListener,
    val counter: Ref.IntRef,
    val total: Int
) : Runnable {

    override fun run() {
        // The counter is read when run executes, not when the runnable is built, so it reports the
        // latest count.
        progress.onProgress(counter.element, total)
    }
}
