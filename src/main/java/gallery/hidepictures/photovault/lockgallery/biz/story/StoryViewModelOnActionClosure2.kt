package gallery.hidepictures.photovault.lockgallery.biz.story

import com.ga.editor.basecommon.mvpvm.MVIAction
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body for an MVI action. An action that is not a StoryParamsAction throws
 * ClassCastException here.
 */
class StoryViewModelOnActionClosure2(
    val model: StoryViewModel,
    val action: MVIAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the action's type is checked; its values are not used any more
        action as StoryParamsAction
    }
}
