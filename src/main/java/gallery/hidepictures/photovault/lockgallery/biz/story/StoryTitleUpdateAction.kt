/*
 * Applies an edited title and subtitle. The toolbar texts update at once, and the edit-title
 * closure is launched in the activity's lifecycle scope only when either value differs from the
 * current story's.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class StoryTitleUpdateAction (val activity : StoryPlayerActivity) : (String, String) -> Unit {
    override fun invoke(
        title : String,
        subTitle : String
    ) {

        // 只更新 toolbar 上的 TextView，不设置 activity 的 title
        activity.binding.textViewSecondary.text = title
        activity.binding.textViewPrimary.text = subTitle

        // A null story makes both comparisons false, so the closure still launches.
        if (activity.story?.title == title && activity.story?.subTitle == subTitle) {
            return
        }

        activity.lifecycleScope.launch(
            block = StoryPlayerActivityShowMorePopupWindowEditTitleClosure1x2x1(activity, title, subTitle)
        )
    }
}
