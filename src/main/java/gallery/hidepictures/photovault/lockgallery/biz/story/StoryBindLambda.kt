/*
 * Callback whose behaviour is picked by kind. Kind 0 treats the argument as a tapped text view on
 * a StoryCoverActivity and starts confirmCover. Any other kind binds one row of a story result
 * list for a StoryPlayEndFragment.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.lifecycle.lifecycleScope
import com.selvovan.room.bean.story.ImageStoryBean
import app.list.ItemAdapter
import app.dispatch6.ClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.StoryResultSmallItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import kotlinx.coroutines.launch

class StoryBindLambda(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val v = p1 as TypeFaceTextView
                val activity = target as StoryCoverActivity
                // lifecycleScope ties the coroutine to the activity's lifecycle, so it is
                // cancelled if the activity is destroyed before confirmCover finishes.
                activity.lifecycleScope.launch { activity.confirmCover() }
                Unit
            }
            else -> {
                val holder = p1 as ItemAdapter.AdapterBinding
                val storyListInfo = holder.model as ImageStoryBean
                val resultItemBinding = holder.binding as StoryResultSmallItemBinding
                // The !! throws if the bean has no story, so this binder expects every row bean to
                // have imageStory set.
                val imageStory = storyListInfo.imageStory!!
                val host = target as StoryPlayEndFragment
                host.bindStory(
                    imageStory,
                    resultItemBinding.icon,
                    resultItemBinding.title,
                    resultItemBinding.subtitle
                )
                // The listener gets the whole bean and the fragment, and setting it again on a
                // recycled row replaces the listener from the previous bind.
                resultItemBinding.cleanArea.setOnClickListener(ClickListener(2, storyListInfo, host))
                Unit
            }
        }
    }
}
