/*
 * Suspend block that runs one of the fragment's two removal paths, chosen by the captured flag.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import kotlinx.coroutines.CoroutineScope

internal class PrivateListFileFragmentDeleteClosure1x1(
    private val it: Boolean,
    private val fragment: PrivateListFileFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A true flag calls doDelete and false calls doRecycle; the scope argument is ignored.
        if (it) {
            fragment.doDelete()
        } else {
            fragment.doRecycle()
        }
    }
}
