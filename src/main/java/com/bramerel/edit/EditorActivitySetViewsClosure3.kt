/*
 * Collects the photo editor's history state and, for each emission, enables or disables the undo
 * label and both step buttons, tints each button icon by availability, logs a show event for each
 * available action, and finally passes the state to the activity's step-button update.
 */
package com.bramerel.edit

import androidx.core.content.ContextCompat
import com.lanbetec.photoeditor.RealPhotoEditor
import kotlinx.coroutines.flow.collectLatest
import tracking.EventTracker

// Keeps the undo/redo controls in sync with the editor's history state.
internal class EditorActivitySetViewsClosure3(private val activity: EditorActivity) : suspend () -> Unit {
    /**
     * Suspends for as long as the state flow is collected; collectLatest cancels an unfinished
     * handler when a newer state arrives, and the cast throws if photoEditor is not a
     * RealPhotoEditor.
     */
    override suspend fun invoke() {
        (activity.photoEditor as RealPhotoEditor).observeState().collectLatest { state ->
            activity.binding.undoLabel.apply {
                // The label text color is picked from two color resources depending on whether
                // undo is available.
                setTextColor(ContextCompat.getColor(activity, if (state.undo) 2131099831 else 2131100010))
                isEnabled = state.undo
            }
            activity.binding.undoButton.isEnabled = state.undo
            activity.binding.redoButton.isEnabled = state.redo
            if (state.redo) {
                // Runs on every emission where redo is available, not only when it becomes
                // available, so repeated states log again.
                EventTracker.logAndFlush("edit_home", "action", "edit_redo_show", "SendGA: edit_home -> edit_redo_show")
                (activity.binding.redoButton.drawable?.mutate())?.setTint(
                    ContextCompat.getColor(activity, 2131100912)
                )
            } else {
                (activity.binding.redoButton.drawable?.mutate())?.setTint(
                    ContextCompat.getColor(activity, 2131100924)
                )
            }
            if (state.undo) {
                EventTracker.logAndFlush("edit_home", "action", "edit_undo_show", "SendGA: edit_home -> edit_undo_show")
                (activity.binding.undoButton.drawable?.mutate())?.setTint(
                    ContextCompat.getColor(activity, 2131100912),
                )
            } else {
                (activity.binding.undoButton.drawable?.mutate())?.setTint(
                    ContextCompat.getColor(activity, 2131100924)
                )
            }
            // Runs after the direct view updates, with the same state object.
            activity.updateStepButtons(state)
        }
    }
}
