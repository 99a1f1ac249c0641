/*
 * Handles a tap on text edit. It logs the edit_home/edit_text_click event to analytics and the app
 * log, opens the text panel, and then applies a TEXT step to the photo editor.
 */
package com.bramerel.edit

import ads.loader.AdHelper
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.step.EditType
import app.dispatch3.AppUtils
import me.selnotec.imaging.EditParamsFlagged
import app.stats.AppSession

internal class EditorActivityClickTextEditClosure2(
    private val activity: EditorActivity,
    private val needAddText: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        AppSession.getInstance()
        AdHelper.logSimpleEvent(
            AppSession.getInstance(),
            "edit_home",
            "action",
            "edit_text_click"
        )
        // Writes the same category and action to the app log as a plain line.
        AppUtils.logMessage("SendGA: edit_home -> edit_text_click")

        // Show the panel before applying the step; needAddText is passed through EditParamsFlagged unchanged.
        activity.showTextPanel()
        (activity.photoEditor as RealPhotoEditor).applyEditStep(EditType.TEXT, EditParamsFlagged(needAddText))
    }
}
