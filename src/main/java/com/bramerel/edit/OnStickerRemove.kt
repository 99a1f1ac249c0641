/*
 * Records a Delete drawing step for a removed sticker, then rescans the step history to set the
 * redo control and undo label. Drawing steps are walked from newest to oldest, counting Add and
 * Delete actions and remembering the Add where the counts balance. If the counts balance, the step
 * just before that Add decides: a step whose type is not NONE enables redo and shows undo,
 * otherwise redo is greyed and undo hidden. Unbalanced counts enable both.
 */
package com.bramerel.edit

import androidx.core.content.ContextCompat
import app.helpers.DebugLog
import com.lanbetec.photoeditor.step.EditAction
import com.lanbetec.photoeditor.step.EditStep
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.util.BitmapScaler
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show

suspend fun onStickerRemove(activity: EditorActivity){
    BitmapScaler.awaitLayout(activity.binding.root)
    activity.addDrawingStepInPreview(EditAction.Delete.INSTANCE)

    // Copied after the Delete step is added above, so the counts include this removal.
    val resList = activity.editStepManager.steps.toMutableList()
    val unDoView = activity.binding.undoLabel
    val reDoView = activity.binding.redoText
    var showUnDo = false

    var addCount = 0
    var deleteCount = 0
    var edgeStep: EditStep? = null
    // 从后往前遍历，统计贴纸的添加与删除
    for (i in resList.indices.reversed()) {
        val editStep = resList[i]
        //非贴纸
        if (editStep.editType != EditType.DRAWING) continue

        when (editStep.drawingOperation?.action) {

            EditAction.Add.INSTANCE -> {
                addCount++
                if (addCount != 0 && deleteCount != 0 && addCount == deleteCount) {
                    edgeStep = editStep
                }
            }

            EditAction.Delete.INSTANCE -> {
                deleteCount++
            }

            EditAction.Move.INSTANCE,EditAction.Scale2.INSTANCE,EditAction.Drag.INSTANCE,EditAction.Copy.INSTANCE, EditAction.IndexChange.INSTANCE -> {}

            null ->{

            }
        }
    }
    val edgeIndex = edgeStep?.let { resList.indexOf(it) } ?: -1
    val preEdgeStep = if (edgeIndex > 0) resList[edgeIndex - 1] else null

    if (addCount == deleteCount) {
        if (preEdgeStep != null && preEdgeStep.editType != EditType.NONE) {
            // 上一步为可以撤销的操作
            reDoView.setTextColor(ContextCompat.getColor(unDoView.context, R.color.black))
            reDoView.isEnabled = true
            unDoView.show()
        } else {
            // 无可以前往的位置

            reDoView.setTextColor(ContextCompat.getColor(unDoView.context, R.color.font_grey))
            reDoView.isEnabled = false
            unDoView.hide()
        }
        showUnDo = false
    } else {
        reDoView.setTextColor(ContextCompat.getColor(unDoView.context, R.color.black))
        reDoView.isEnabled = true
        unDoView.show()
        showUnDo = true
    }

    DebugLog.logWarning("jordan, 194涂鸦: 涂鸦 sticker被移除了 是否还有涂鸦 sticker 显示：${showUnDo}")
}
