/*
 * Forwards the shared counter's value at run time, not at construction, together with the fixed
 * total to onProgress.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content

import kotlin.jvm.internal.Ref
import listener.TaskCallback

class ProgressUpdateTask(
    val listener: TaskCallback,
    val counter: Ref.IntRef, val total: Int
) : Runnable {
    override fun run() {
        val i = counter.element
        listener.onProgress(i,total)
    }
}
