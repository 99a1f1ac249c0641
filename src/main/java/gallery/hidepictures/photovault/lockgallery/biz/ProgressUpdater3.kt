/*
 * Applies progress out of total to whatever ProgressDialog2 the shared holder contains when this
 * runs; an empty holder makes it a no-op.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import kotlin.jvm.internal.Ref

class ProgressUpdater3(
    private val holder: Ref.ObjectRef<ProgressDialog2?>,
    private val progress: Int,
    private val total: Int
) : Runnable {
    override fun run() {
        holder.element?.updateProgress(progress, total)
    }
}
