/*
 * Scan-completion callback from FixDateTakenAction: reruns fixDateTaken on the original paths,
 * passing true.
 */
package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.app.Activity

internal class FixDateTakenRescanAction(
    private val activity: Activity,
    private val paths: ArrayList<String>
) : Function0<Unit> {
    override fun invoke() {
        activity.fixDateTaken(paths, true)
    }
}
