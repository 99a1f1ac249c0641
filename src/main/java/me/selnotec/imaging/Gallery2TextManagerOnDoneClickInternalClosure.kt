package me.selnotec.imaging

import android.graphics.Bitmap
import com.bramerel.edit.EditorBlurFactory2
import com.lanbetec.photoeditor.DetachAction
import kotlinx.coroutines.CoroutineScope

/**
 * The text panel's done: with [saveText] the texts are rendered into a snapshot and recorded as a
 * text step, and the live text layer is detached (DetachText2) over the picture without them; then the input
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
            manager.snapshotCurrent()?.let {
                // The snapshot (the texts in it) animates back to the preview; then the picture without the texts (the
                // text mode's, AttachText2's noTextBitmap) shows under the live texts (CompositeEditView's DetachText2).
                val bitmap = it.first as Bitmap
                manager.editView().handleFilterEvent(DetachAction.DetachText2(bitmap, manager.editView().imageView.currentBitmap, Gallery2TextManager.createTextOperation(manager, it)))
            }
        }
        manager.textEditHelper?.hideInputPanel()
        manager.textEditHelper?.setBottomSheetState(4)
        manager.photoEditor().realEditor.closeEditMode()
        panelFactory.invoke()
    }
}
