/*
 * Applies an edited title and subtitle: both text views update at once, and the stored edit runs
 * in a coroutine only when a value differs from the current story.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding
import kotlinx.coroutines.launch

class TitleEditListener(val activity: StoryPlayerActivity) : (String,String) -> Unit {
    override fun invoke(title: String, subTitle: String) {
        (activity.binding as ActivityStoryPlayerBinding).textViewPrimary.setText(title)
        (activity.binding as ActivityStoryPlayerBinding).textViewSecondary.setText(subTitle)
        // If the story is null, both comparisons fail, so the edit still launches.
        if (activity.story?.title == title && activity.story?.subTitle == subTitle) return
        activity.lifecycleScope.launch {
            editTitle(activity, title, subTitle)
        }

    }
}
