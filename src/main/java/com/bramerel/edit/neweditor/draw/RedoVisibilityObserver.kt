package com.bramerel.edit.neweditor.draw

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.player.PlayerBundleHelper
import app.intent.ViewUtils

/** Redo observer: logs `draw_redo_show` when the value turns true while the undo/redo view is visible. */
class RedoVisibilityObserver(
    private val helper: DrawingHelper,
) : ObservableProperty<Boolean>(true) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Logs only on a change to true and only while the undo/redo layout is visible; turning
        // false or repeating the same value logs nothing.
        if (oldValue != newValue && newValue && ViewUtils.isVisible(helper.operatorPanel.viewBinding.undoRedoLayout)) {
            PlayerBundleHelper.logAndFlush(
                "edit_draw",
                "action",
                "draw_redo_show",
                "SendGA: edit_draw -> draw_redo_show",
            )
        }
    }
}
