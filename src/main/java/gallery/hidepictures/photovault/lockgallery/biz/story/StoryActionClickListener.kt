/*
 * Click handler whose actionType picks the behaviour. Value 0 tracks a replay click, sends a
 * restart action for the end fragment's story and dismisses the end fragment. Any other value
 * treats target as the player activity and goes back.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.View
import tracking.EventTracker

class StoryActionClickListener(val target : Any, val actionType : Int) : View.OnClickListener{

    override fun onClick(v : View) {
        when(actionType){
            0-> {
                EventTracker.track("story_play","action","story_replay_click")
                val fragment = target as StoryPlayEndFragment

                // story!! throws if the fragment has no story; a null viewModel skips the restart,
                // but the fragment is still dismissed below.
                fragment.viewModel?.sendAction(ReStartPlayAction(fragment.story!!))
                val callBack = fragment.activity as? StoryPlayerActivity
                callBack?.dismissEndFragment()

            }
            else -> {
                val callBack = target as StoryPlayerActivity
                callBack.onBackPressed()
            }
        }
    }
}
