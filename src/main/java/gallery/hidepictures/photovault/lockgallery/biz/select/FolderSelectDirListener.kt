/*
 * Switches FolderSelectFragment to a chosen folder: updates its current directory and title, posts
 * a top refresh event on the event bus, reloads folder details and queues a deferred action on the
 * container view. Choosing the folder already shown does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.lifecycle.lifecycleScope
import app.callbacks3.DeferredActionRunnable
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import viewutils.ViewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FolderSelectDirListener(val fragment: FolderSelectFragment) :
    Function1<FolderItem, Unit> {
    override fun invoke(p1: FolderItem) {
        val folder = p1
        val fragment = this.fragment
        // Paths compare by string equality, so the same folder reached through a differently
        // written path counts as a change.
        if (fragment.currentDir != folder.path) {
            fragment.currentDir = folder.path
            (fragment.requireViewBinding() as FragmentFolderSelectBinding).title.text =
                folder.name
            LiveEventBus.get().with("event_refresh_top").post(true)
            fragment.queryFolderDetailData()
            ViewHelper.postOnView(
                DeferredActionRunnable(fragment, 19),
                (fragment.requireViewBinding() as FragmentFolderSelectBinding).container,
            )
        }
    }
}
