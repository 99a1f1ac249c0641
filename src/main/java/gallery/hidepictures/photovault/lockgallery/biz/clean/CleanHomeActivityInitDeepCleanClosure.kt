/*
 * Coroutine body that initDeepClean launches; it ignores the given scope and only awaits the
 * activity's initDeepFakeSizeData.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import kotlinx.coroutines.CoroutineScope

internal class CleanHomeActivityInitDeepCleanClosure(
    private val activity: CleanHomeActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.initDeepFakeSizeData()
    }
}
