/*
 * Forwards the action to model.updateStoryAction; the cast throws ClassCastException when the
 * action is not an UpdateStoryAction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.ga.editor.basecommon.mvpvm.Action
import kotlinx.coroutines.CoroutineScope

internal class StoryViewModelOnActionClosure(
    private val model: StoryViewModel,
    private val action: Action
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.updateStoryAction(action as UpdateStoryAction)
    }
}
