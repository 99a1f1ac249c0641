/*
 * After a sticker is deleted, records a Delete drawing step. It then counts the drawing Add and
 * Delete steps to decide whether the layer button stays active. When the counts balance, it checks
 * the step just before the oldest balanced Add.
 */
package com.bramerel.edit

import res.ColorCompat
import com.lanbetec.photoeditor.step.EditAction
import com.lanbetec.photoeditor.step.EditStep
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.util.FilterUtils2
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import app.dispatch3.AppUtils

// MARK: - 有元素被删除
internal suspend fun EditorActivity.onStickerRemove() {
    FilterUtils2.awaitViewPost(binding.root)
    addDrawingStepInPreview(EditAction.Delete.INSTANCE)

    // 是否还有涂鸦 sticker 显示
    val steps = editStepManager.steps.toMutableList()
    var targetStep: EditStep? = null
    var addCount = 0
    var deleteCount = 0

    val layerIcon = binding.layerIcon
    val layerTxt = binding.layerTxt

    // Walks from newest to oldest, so targetStep ends up as the oldest Add at which the Add count
    // catches up with the Deletes seen so far. For example, [Add, Add, Delete] is visited as
    // Delete, then Add (1 = 1, target is index 1), then Add (2 ≠ 1).
    val reveredSteps = steps.asReversed()
    reveredSteps.forEach { step ->
        if (step.editType != EditType.DRAWING) return@forEach
        step.drawing?.let { drawing ->
            when (drawing.action) {
                EditAction.Add.INSTANCE -> {
                    addCount++
                    if (addCount != 0 && deleteCount != 0 && addCount == deleteCount) {
                        targetStep = step
                    }
                }

                EditAction.Delete.INSTANCE -> {
                    deleteCount++
                }

                else -> {}
            }
        }
    }
    val targetStepIndex = targetStep?.let { i -> steps.indexOf(i) } ?: -1
    var nextStep: EditStep? = null

    // An index of 0 or -1 leaves nextStep null, and that disables the layer controls when the
    // counts balance.
    if (targetStepIndex > 0) {
        nextStep = steps[targetStepIndex - 1]
    }

    if (addCount == deleteCount) {
        if (nextStep?.editType != null) {
            // With balanced counts, the controls follow whether the preceding step has a real edit
            // type.
            if (nextStep.editType != EditType.NONE) {
                layerTxt.setTextColor(ColorCompat.getColor(layerIcon.context, R.color.first_main_color))
                layerTxt.isEnabled = true
                layerIcon.show()
            } else {
                layerTxt.setTextColor(ColorCompat.getColor(layerIcon.context, R.color.black_80))
                layerTxt.isEnabled = false
                layerIcon.hide()
            }
        } else {
            layerTxt.setTextColor(ColorCompat.getColor(layerIcon.context, R.color.black_80))
            layerTxt.isEnabled = false
            layerIcon.hide()
        }
    } else {
        // Unequal counts mean some drawing sticker is still shown, so the controls stay active.
        layerTxt.setTextColor(ColorCompat.getColor(layerIcon.context, R.color.first_main_color))
        layerTxt.isEnabled = true
        layerIcon.show()
    }
    AppUtils.logEvent("robin, 194涂鸦: 涂鸦 sticker被移除了 是否还有涂鸦 sticker 显示：${addCount != deleteCount}")
}
