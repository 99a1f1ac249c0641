/*
 * Suspend block that calls the fragment's doDelete unconditionally, ignoring the coroutine scope
 * it is given.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import kotlinx.coroutines.CoroutineScope

internal class PrivateListFileFragmentDeleteClosure2x1(
    private val fragment: PrivateListFileFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.doDelete()
    }
}
