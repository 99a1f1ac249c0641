/*
 * Collects the editor's adjust snapshot state and, for each emitted state, sets the undo and redo
 * buttons' enabled flag, tint and visibility. It copies the redo flag into helper.loadingFlow and
 * the undo flag into helper.dirtyFlow, which the logging closures watch. It then refreshes the
 * adjust list from the current filter property.
 */
package com.bramerel.edit.neweditor.adjust

import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import app.cache.util.ColorResolver

// Keeps the undo/redo buttons and the preview icon in line with the editor's step state.
internal class AdjustRVHelperClosure2(
    private val helper: AdjustRVHelper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val editor = helper.photoEditor.realEditor
        // collectLatest drops an unfinished block when a newer state arrives, so the settings left
        // on screen come from the latest state.
        editor.adjustSnapshot.stateFlow.asStateFlow().collectLatest { state ->
            helper.redoButton.isEnabled = state.redo
            helper.undoButton.isEnabled = state.undo

            // Tint and flow follow the same flag. For example, redo=true gives the first colour
            // and loadingFlow true, while redo=false gives the second colour and false; the undo
            // block does the same with dirtyFlow.
            if (state.redo) {
                helper.redoButton.drawable.setTint(
                    ColorResolver.getColor(2131100912)
                )
                helper.loadingFlow.value = true
            } else {
                helper.redoButton.drawable.setTint(
                    ColorResolver.getColor(2131100924)
                )
                helper.loadingFlow.value = false
            }

            if (state.undo) {
                helper.undoButton.drawable.setTint(
                    ColorResolver.getColor(2131100912)
                )
                helper.dirtyFlow.value = true
            } else {
                helper.undoButton.drawable.setTint(
                    ColorResolver.getColor(2131100924)
                )
                helper.dirtyFlow.value = false
            }

            // With no step in either direction, both buttons and the preview icon are hidden. With
            // redo=true and undo=false, both buttons are shown but the icon is hidden. With
            // undo=true, this block leaves the icon's visibility as it was.
            if (!state.redo && !state.undo) {
                helper.redoButton.hide()
                helper.undoButton.hide()
                helper.previewIcon.hide()
                helper.refresh(
                    helper.photoEditor.getFilterProperty()
                )
            } else {
                helper.redoButton.show()
                helper.undoButton.show()
                // Every branch calls refresh with the same argument; the branches differ only in
                // whether the preview icon is hidden.
                if (state.undo) {
                    helper.refresh(
                        helper.photoEditor.getFilterProperty()
                    )
                } else {
                    helper.previewIcon.hide()
                    helper.refresh(
                        helper.photoEditor.getFilterProperty()
                    )
                }
            }
        }
    }
}
