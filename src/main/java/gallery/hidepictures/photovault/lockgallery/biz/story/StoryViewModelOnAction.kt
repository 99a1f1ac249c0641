package gallery.hidepictures.photovault.lockgallery.biz.story

import com.ga.editor.basecommon.mvpvm.MvpAction

/**
 * A non-UpdateStoryAction throws ClassCastException out to the caller.
 */
internal suspend fun StoryViewModel.onAction(action: MvpAction) {
    // Fails for any action other than UpdateStoryAction; handling it has no further effect
    action as UpdateStoryAction
}
