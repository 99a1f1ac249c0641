/*
 * Suspend block that reacts to a chosen destination folder. A missing or negative id, or the
 * folder already open, ends select mode and posts a RecycleBinChangedEvent. Any other folder is
 * opened through PrivateFolderActivity with the fragment's folderNum.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import bus.EventHub as MessageBus
import events.RecycleBinChangedEvent
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import kotlinx.coroutines.CoroutineScope
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity

internal class PrivateListFileFragmentOnCreateClosure3x1(
    private val folderInfo: LockSnapshot?,
    private val fragment: PrivateListFileFragment
) : suspend (CoroutineScope) -> Unit {
    /** The Java callers' form, which also passes the (unused) continuation. */
    constructor(folderInfo: LockSnapshot?, fragment: PrivateListFileFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(folderInfo, fragment)


    override suspend fun invoke(scope: CoroutineScope) {
        val folderId = folderInfo?.folderId
        // A null snapshot, a null id or a negative id such as -1 all count as no real folder.
        if (folderInfo == null || folderId == null || folderId < 0) {
            fragment.contentFragment?.exitSelectMode()
            MessageBus.getDefault().post(RecycleBinChangedEvent())
        } else if (folderId == fragment.lockSnapshot?.folderId) {
            fragment.contentFragment?.exitSelectMode()
            MessageBus.getDefault().post(RecycleBinChangedEvent())
        } else {
            PrivateFolderActivity.showFolderFiles(fragment, folderInfo, fragment.folderNum)
        }
    }
}
