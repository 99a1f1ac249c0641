/*
 * A callback whose kind picks the work. Kind 0 switches the folder fragment to a picked folder: it
 * sets the title, posts a refresh event, requeries the folder detail data and queues a follow-up
 * on the container. Kind 0 is the selection callback that StoryActionHandler gives the folder
 * picker. Any other kind handles the select tap on the story manager screen by logging an event
 * and launching a coroutine.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import ads.loader.AdHelper
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import kotlinx.coroutines.launch
import app.stats.AppSession
import app.dispatch6.PostRunnable
import app.intent.ViewUtils

class StoryDirectoryHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val directory= p1 as FolderItem
                val fragment = target as StoryFolderFragment
                // Picking the folder already shown does nothing, so no refresh event or query is
                // repeated.
                if (fragment.currentDirPath != directory.path) {
                    fragment.currentDirPath = directory.path
                    val binding = fragment.requireViewBinding()
                    binding.title.text = directory.name
                    LiveEventBus.get().with("event_refresh_top").post(true)
                    fragment.queryFolderDetailData()
                    ViewUtils.withNext(binding.container, PostRunnable(fragment, 14))
                }
            }
            else -> {
                val itemStorySortBinding = p1 as TextView
                AppSession.getContext()
                AdHelper.logSimpleEvent(AppSession.getContext(), "story_manage", "action", "select_click")
                val context = target as StoryManagerActivity
                // Saves the picked photos into the story and closes the screen.
                context.lifecycleScope.launch(block = StoryManagerActivityInitViewClosure3x1(context))
            }
        }
        return Unit
    }
}
