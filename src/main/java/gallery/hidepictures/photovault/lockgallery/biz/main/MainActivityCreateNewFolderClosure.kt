/*
 * Wraps the main screen's create-folder action as a suspend function taking a coroutine scope, so
 * it can run as a coroutine body; the continuation argument is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.createNewFolderCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The home menu's "create folder" (MainActionFunction kind 0): runs the create-folder flow. */
class MainActivityCreateNewFolderClosure(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope goes unused, and all the work is left to the activity's createNewFolderCoroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.createNewFolderCoroutine()
    }
}
