package com.bramerel.edit

import analytics.logAndFlush
import android.view.MotionEvent
import com.lanbetec.photoeditor.RealPhotoEditor
import kotlinx.coroutines.CoroutineScope

internal class EditorActivitySetViewsClosure8x1(
    private val event: MotionEvent,
    private val activity: EditorActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Action 0 is MotionEvent.ACTION_DOWN: pressing dims the compare button to half alpha and
        // starts comparing; any other action except 1 and 3 is ignored.
        if (event.getAction() != 0) {
            // Action 1 is ACTION_UP and 3 is ACTION_CANCEL: releasing or cancelling ends the comparison
            // and restores full alpha, so the compare lasts only while held.
            if (event.getAction() == 1 || event.getAction() == 3) {
                (activity.photoEditor as RealPhotoEditor).restoreUndo()
                activity.binding.compareButton.setAlpha(1.0f)
            }
        } else {
            activity.binding.compareButton.setAlpha(0.5f)
            (activity.photoEditor as RealPhotoEditor).startCompare()
            logAndFlush("edit_home", "action", "contrast_click", "SendGA: edit_home -> contrast_click")
        }
    }
}
