/*
 * Pins or unpins the selected folders in the fragment's config, using their paths and the pin
 * flag. It then posts a MediaSelectionEvent with the same flag and leaves select mode.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import org.greenrobot.eventbus.EventBus
import folders.FolderEvents.MediaSelectionEvent
import kotlinx.coroutines.CoroutineScope

internal class ContentFragmentHandlePinFolderActionClosure(
    private val fragment: ContentFragment,
    private val pin: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With a null adapter it returns without changing config, posting the event or leaving
        // select mode.
        val dirs = fragment.mediaAdapter?.getSelectedDirs() ?: return
        val selectedDirs = dirs.map { it.directory.path }
        if (pin) {
            fragment.config.addPinnedFolders(selectedDirs.toHashSet())
        } else {
            fragment.config.removePinnedFolders(selectedDirs.toHashSet())
        }
        EventBus.getDefault().post(MediaSelectionEvent(pin))
        fragment.exitSelectMode()
    }
}
