/*
 * When invoked, closes the panel at index without keeping its edit: a LOOKUP edit first logs
 * filter_close, then the panel's root view goes to cancelEdit with true.
 */
package com.bramerel.edit

import analytics.AnalyticsEvents
import androidx.viewbinding.ViewBinding
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.step.EditType

internal class EditorActivitySetViewsClosure10x1(
    private val activity: EditorActivity,
    private val panels: List<ViewBinding>,
    private val index: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        when ((activity.photoEditor as RealPhotoEditor).editType) {
            EditType.LOOKUP -> AnalyticsEvents.sendLogged(
                "edit_filter", "action", "filter_close", "SendGA: edit_filter -> filter_close"
            )
            else -> {}
        }
        val panelRoot = panels[index].root
        activity.cancelEdit(panelRoot, true)
    }
}
