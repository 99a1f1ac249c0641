package app.dispatch6

import android.view.View
import android.widget.Checkable
import com.selvovan.room.bean.story.ImageStoryBean
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryChangeAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity

/**
 * A click listener shared by two screens; [kind] picks what a click does with [first] and
 * [second]:
 * - 2: a recommended story at the end of playback ([first] its ImageStoryBean, [second] the
 *   StoryPlayEndFragment): the player switches to that story.
 * - 6: the "include animations" row of the slideshow dialog ([first] the dialog, [second] its
 *   view): the row's check state flips.
 */
class ClickListener(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val story = (first as ImageStoryBean).imageStory ?: return
                val fragment = second as StoryPlayEndFragment
                val activity = fragment.activity as? StoryPlayerActivity ?: return
                val current = activity.story ?: return
                activity.getViewModel().sendAction(StoryChangeAction(current, story))
            }
            6 -> {
                if (v is Checkable) {
                    v.toggle()
                } else {
                    v.isSelected = !v.isSelected
                }
            }
            else -> throw IllegalStateException("ClickListener: no behaviour for kind $kind")
        }
    }
}
