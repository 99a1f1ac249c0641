package me.selnotec.imaging

import com.bramerel.edit.EditorBlurFactory2
import kotlinx.coroutines.CoroutineScope

/**
 * The text panel's done: with [saveText] the texts are rendered into a snapshot and recorded as a
 * text step (the text stickers stay on the view, as the done button leaves them); then the input
 * closes, the editor leaves the text mode and the editor screen shows its panel again
 * ([panelFactory]).
 */
internal class Gallery2TextManagerOnDoneClickInternalClosure(
    private val manager: Gallery2TextManager,
    private val panelFactory: EditorBlurFactory2,
    private val saveText: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (saveText) {
            // No snapshot, no step: the text mode still closes below.
            manager.snapshotCurrent()?.let { Gallery2TextManager.createTextOperation(manager, it) }
        }
        manager.textEditHelper?.hideInputPanel()
        manager.textEditHelper?.setBottomSheetState(4)
        manager.photoEditor().realEditor.closeEditMode()
        panelFactory.invoke()
    }
}
