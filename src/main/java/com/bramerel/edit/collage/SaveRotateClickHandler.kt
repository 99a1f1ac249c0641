/*
 * Handles the collage save and rotate buttons, chosen by mode. Mode 0 sends analytics events about
 * the save: first save, ratio or orientation, whether any piece was edited, and source. It then
 * hides the loading view and asks the view model to write the puzzle to file. Other modes rotate
 * the current piece by 90 degrees and add that angle to activity.floatValues. The save branch
 * reads per-piece maps that other handlers fill: selectedFlags from the flip action and
 * floatValues from the rotation here.
 */
package com.bramerel.edit.collage

import android.view.View
import functions.FilterPredicate
import com.lanbetec.photoeditor.EditAction
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.util3.AppHelpers
import app.holder.AppHolder
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import storage.FileWriter
import app.util4.EventTracker

class SaveRotateClickHandler(
    private val activity: CollageActivity,
    private val mode: Int
) : FilterPredicate {

    override fun invoke(param: Any?): Any {
        // The argument is cast to View before the mode switch, so both modes need a View.
        val view = param as View
        return when (mode) {
            0 -> {
                CollageActivity.DEFAULT_FLAG

                EventTracker.sendEvent("collage", "collage_save_total")
                // The first-save event fires once: the stored flag is false until the first save,
                // then it is set true so later saves skip it.
                if (!FileWriter.getBoolean("collage_first_save_source", false)) {
                    EventTracker.sendEvent(
                        "collage_first",
                        "save_source" + activity.viewModel.getCollageDataSuffix()
                    )
                    FileWriter.putBoolean(true, "collage_first_save_source")
                }
                // A base name of "collage" reports the ratio suffix; any other base name reports
                // the orientation suffix.
                if (activity.viewModel.baseName == "collage") {
                    EventTracker.sendEvent("collage", "collage_save" + activity.viewModel.ratioSuffix)
                } else {
                    EventTracker.sendEvent(
                        "collage",
                        "collage_save" + activity.viewModel.orientationSuffix
                    )
                }

                // 1. 记录当前所有区域的滤镜状态
                for (piece in activity.binding.collageLayout.pieceList) {
                    // Each listed piece's FilterProperty is cloned into filterProperties by id.
                    // Entries for ids no longer in pieceList are not removed and still count in
                    // the check below.
                    activity.filterProperties[piece.id] = (piece.filters.second as FilterProperty).clone()
                }

                val hasAnyPropertyUsed =
                    activity.filterProperties.values.any { it.useFilter() || it.isUsedAdjust }
                // 2. 记录当前所有区域的镜像状态
                val hasMirrored = activity.visibleFlags.values.any { it }
                // 3. 记录翻转状态
                val hasFlipped = activity.selectedFlags.values.any { it }
                // 4.记录旋转状态
                val hasRotated = activity.floatValues.values.any { it != 0f }

                LogUtils.log("hasAnyPropertyUsed = $hasAnyPropertyUsed, hasMirrored = $hasMirrored, hasFlipped = $hasFlipped, hasRotated = $hasRotated, hasReplaced = ${activity.replaced}")
                // Any of the five signals marks the save as edited. Because floatValues holds
                // accumulated angles, a piece turned four times (360f) still counts as rotated.
                if (hasAnyPropertyUsed || hasMirrored || hasFlipped || hasRotated || activity.replaced) {
                    EventTracker.sendEvent("collage", "collage_save_edit_y")
                } else {
                    EventTracker.sendEvent("collage", "collage_save_edit_n")
                }

                // A continued session always reports "_r1" instead of the collage data suffix.
                val sourceSuffix =
                    if (activity.viewModel.isContinue) "_r1" else activity.viewModel.getCollageDataSuffix()
                EventTracker.sendEvent("collage", "collage_save_source$sourceSuffix")
                activity.binding.loadingView.hideView()
                activity.viewModel.savePuzzleToFile(
                    activity.binding.collageLayout.pieceList,
                    activity.binding.collageLayout.puzzleLayout,
                    activity.binding.viewPager.currentItem == 1
                )
                Unit
            }

            else -> {
                CollageActivity.DEFAULT_FLAG
                AppHolder.app
                AppHelpers.sendEventParam(AppHolder.app, "collage_detail", "action", "collage_right_click")
                activity.binding.collageLayout.onFilterSelected(EditAction.DoRotateAction(90f))
                activity.clearImageCache(activity.binding.collageLayout.getCurrentBitmapKey())

                // Angles add up per piece id, and a missing id starts at 0f, giving 90f, 180f and
                // so on. With no current piece nothing is recorded, although the rotation was
                // still sent.
                activity.binding.collageLayout.currentPiece?.let { piece ->
                    val pieceId = piece.id
                    val currentAngle = activity.floatValues[pieceId] ?: 0f
                    activity.floatValues[pieceId] = currentAngle + 90f
                }
                Unit
            }
        }
    }
}
