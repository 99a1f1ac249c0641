package gallery.hidepictures.photovault.lockgallery.biz.story

import com.ga.editor.basecommon.mvpvm.MvpAction

// Work done by the coroutine that StoryViewModel.onAction starts for a load action
internal suspend fun onAction2(
    model: StoryViewModel,
    action: MvpAction,
) {
    // Throws ClassCastException when called with any other action type.
    action as StoryPlayLoadAction
    model.postInitStateEvent(action.imageStory)
}
