/*
 * Reacts to two events, chosen by `type`. Type 0 handles a folder picked in the popup. It updates
 * `currentDirPath` and the title, posts true on "event_refresh_top", reloads the folder details
 * and queues `PostRunnable` on the container. Any other type returns a Boolean saying whether a
 * `MediaItemState`'s path is in the string list held in `param`.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import androidx.lifecycle.lifecycleScope
import app.util5.ViewUtils
import app.gallery.model.FolderItem
import app.dispatch6.PostRunnable
import com.ga.editor.basecommon.liveeventbus.LiveEventBus as EventBus
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItemState
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import kotlinx.coroutines.launch

class StoryFolderSelectListener(val param: Any, val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                p1 as FolderItem
                val fragment = param as StoryFolderFragment
                // Picking the folder that is already current does nothing, so there is no event,
                // reload or title change.
                if (fragment.currentDirPath != p1.path) {
                    fragment.currentDirPath = p1.path
                    val b1 = fragment.requireViewBinding() as FragmentFolderSelectBinding
                    b1.title.text = p1.name

                    EventBus.get().with("event_refresh_top").post(true)
                    // The reload runs in the fragment's lifecycle scope, so it is cancelled when
                    // that lifecycle is destroyed.
                    fragment.lifecycleScope.launch {
                        fragment.queryFolderDetailData()
                    }
                    ViewUtils.postCompat(
                        (fragment.requireViewBinding() as FragmentFolderSelectBinding).container,
                        PostRunnable(fragment, 14)
                    )
                }
            }

            else -> {
                p1 as MediaItemState
                val absolutePath = p1.media.path
                // For example, with `param` ["/x.jpg"] and a media path of "/x.jpg", the result is
                // true.
                return (param as ArrayList<String>).contains(absolutePath)
            }
        }
        return Unit
    }
}
