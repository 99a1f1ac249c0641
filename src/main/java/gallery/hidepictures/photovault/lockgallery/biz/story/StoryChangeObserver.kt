/*
 * Routes an observed value by the type given at construction. Type 0 expects an ImageStory and
 * sends it to the player's view model as a change from its current story. Any other type expects a
 * Boolean for a list fragment.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.lifecycle.Observer
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment

class StoryChangeObserver(val target: Any,val type: Int) : Observer<Any>{
    override fun onChanged(it: Any) {
        when(type){
            0->{
                val story = it as ImageStory

                val activity = (target as StoryPlayerActivity)
                activity.getViewModel().sendAction(StoryChangeAction(activity.story!!, story))
            }
            else->{
                it as Boolean
                val fragment = (target as PrivateListFragment)
                // Only true sets pendingRefresh, and false leaves any earlier flag in place.
                if(it) {
                    fragment.pendingRefresh = true
                }
            }
        }

    }
}
