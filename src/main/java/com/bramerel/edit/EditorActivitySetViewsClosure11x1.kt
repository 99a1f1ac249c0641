/*
 * Confirms the edit open in the panel at index, in three phases keyed on the photo editor's
 * current EditType. First, per-type guards may leave early: ADJUST with hasChanges() true goes to
 * cancelEdit, LOOKUP with an unusable cached filter bitmap returns, and BLUR2 on tab 0 with an
 * original or zero-progress effect resets the blur and closes the panel. Otherwise isDirty is
 * cleared, commitEdit runs and the panel closes. Last, per-type cleanup resets the curve, HSL and
 * adjust state or the blur selection, and sends save analytics.
 */
package com.bramerel.edit

import androidx.viewbinding.ViewBinding
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.blur.BlurEffectType
import com.lanbetec.photoeditor.step.EditType
import com.bramerel.edit.neweditor.adjust.AdjustOptionItem
import analytics.EventLogger
import analytics.EventSender
import tracking.GaTracker as LoggedEventSender
import analytics.EventReporter
import stats.EventTracker
import tracking.TrackerEvents

/**
 * The close paths read panels[index].root, so index must lie within panels.
 */
internal class EditorActivitySetViewsClosure11x1(
    private val activity: EditorActivity,
    private val panels: List<ViewBinding>,
    private val index: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        val currentEditType = (activity.photoEditor as RealPhotoEditor).editType

        when (currentEditType) {
            // When hasChanges() returns true the panel goes through cancelEdit and the method
            // returns, so isDirty, commitEdit and all ADJUST cleanup below are skipped; false
            // falls through to the commit.
            EditType.ADJUST -> {
                // An adjust panel that holds no adjustment is closed the cancel way here and skips
                // the whole confirm path below (RealPhotoEditor.hasChanges).
                if ((activity.photoEditor as RealPhotoEditor).hasChanges()) {
                    activity.cancelEdit(panels[index].root, true)
                    return
                }
            }
            EditType.LOOKUP -> {
                val filterHelper = activity.lookupHelper
                // The bitmap check applies only to a named filter: an empty selectedName or
                // "Original" goes straight on to the commit.
                if (filterHelper.selectedName.isNotEmpty() && filterHelper.selectedName != "Original") {
                    // A null or recycled bitmap for cacheKey and selectedName returns without
                    // closing the panel or clearing isDirty.
                    val latestBitmap = filterHelper.getCachedBitmap(filterHelper.cacheKey, filterHelper.selectedName)
                    // The filtered bitmap is not usable, so nothing is saved
                    if (latestBitmap == null || latestBitmap.isRecycled) {
                        return
                    }
                }
            }
            EditType.BLUR2 -> {
                val blurHelper = activity.blurEffectHelper
                val effectFragment = blurHelper.effectFragment
                // This event is sent on every BLUR2 confirm whose effect option is named like the
                // original string, before and regardless of the tab check below.
                if (effectFragment != null && effectFragment.currentEffectOption.name == effectFragment.getString(R.string.original)) {
                    EventSender.send("edit_blur", "action", "effect_save_original")
                }

                // Only tab 0 can cancel; any other tab goes on to commit. On tab 0 effectFragment
                // must be set, or reading it throws UninitializedPropertyAccessException.
                if (blurHelper.currentTab == 0) {
                    val effectType = (blurHelper.effectFragment ?: throw UninitializedPropertyAccessException(
                        "lateinit property effectFragment has not been initialized"
                    )).currentEffectOption.type
                    // For example, BLUR_ORIGINAL always cancels, BLUR_HEART at progress 0 cancels
                    // while at 35 it commits, and any type not listed commits whatever its
                    // progress.
                    val shouldCancel = when (effectType) {
                        BlurEffectType.BLUR_ORIGINAL -> true
                        BlurEffectType.BLUR_MOTION,
                        BlurEffectType.BLUR_RADICAL,
                        BlurEffectType.BLUR_HEART,
                        BlurEffectType.BLUR_APERTURE,
                        BlurEffectType.BLUR_MOSAIC -> {
                            (blurHelper.effectFragment ?: throw UninitializedPropertyAccessException(
                                "lateinit property effectFragment has not been initialized"
                            )).currentEffectOption.progress == 0
                        }
                        else -> false
                    }

                    // Cancelling resets the blur and closes the panel without commitEdit, without
                    // clearing isDirty and without the blur save events.
                    if (shouldCancel) {
                        (activity.photoEditor as RealPhotoEditor).resetBlur()
                        activity.closePanel(panels[index].root)
                        return
                    }
                }
            }
            else -> {}
        }

        // isDirty is cleared for every type that reaches this point, before the edit is applied.
        activity.isDirty = false
        if (currentEditType != EditType.BLUR2) {
            (activity.photoEditor as RealPhotoEditor).commitEdit()
        } else {
            // For blur, bottom padding is set from the panel's measured height before commitEdit,
            // and the bottom panels are hidden afterwards.
            activity.setBottomPadding(activity.blurEffectPanelBinding.contentFrame.measuredHeight)
            (activity.photoEditor as RealPhotoEditor).commitEdit()
            EditorActivity.hideBottomPanels(activity)
        }

        // The panel closes after the commit and before the per-type cleanup and analytics below.
        activity.closePanel(panels[index].root)

        when (currentEditType) {
            EditType.ADJUST -> {
                val curveHelper = activity.curveHelper
                val toneCurveView = curveHelper.toneCurveView
                // selectedIndex is set to -1 and every point list on the view is cleared, then the
                // helper's own point lists, so view and helper both hold no curve points.
                toneCurveView.selectedIndex = -1
                toneCurveView.curPoints.clear()
                toneCurveView.rgbPoints.clear()
                toneCurveView.bluePoints.clear()
                toneCurveView.greenPoints.clear()
                toneCurveView.redPoints.clear()
                curveHelper.visibleState.value = false
                val photoEditor = curveHelper.photoEditor
                photoEditor.realEditor.setCurveActive(false)
                (photoEditor as RealPhotoEditor).clearCurve()
                curveHelper.pointsRGB.clear()
                curveHelper.pointsRed.clear()
                curveHelper.pointsGreen.clear()
                curveHelper.pointsBlue.clear()

                // HSL values and the changed colors are cleared here, after the commit, so none of
                // them is left for the next adjust session.
                val hslHelper = activity.hslHelper
                hslHelper.hueValues.clear()
                hslHelper.saturationValues.clear()
                hslHelper.luminanceValues.clear()
                hslHelper.changedColors.clear()

                val adjustRvHelper = activity.adjustRvHelper
                val hslHelper2 = adjustRvHelper.hslHelper
                // mode is 1 when isSingleMode is false and 0 when it is true; currentIndex is set
                // to 1 either way.
                val mode = if (!hslHelper2.isSingleMode) 1 else 0
                hslHelper2.pendingSelection = mode
                hslHelper2.currentIndex = 1
                adjustRvHelper.photoEditor.realEditor.adjustSnapshot.reset() // the adjust history (RealPhotoEditor.adjustSnapshot)
                // The adjust history is reset before resetPanel runs.
                adjustRvHelper.resetPanel()

                val adjustHelper = activity.adjustRvHelper
                // adjust_save goes out once per confirmed adjust; the loop below then adds one
                // adjust_save2_ event per modified item.
                EventTracker.getInstance()
                TrackerEvents.send(EventTracker.getInstance(), "edit_adjust", "action", "adjust_save")
                EventTracker.getInstance()

                // A null item list sends no per-item events; items that are not AdjustOptionItem
                // or are not modified are skipped.
                val items = adjustHelper.adapter.items
                if (items != null) {
                    for (item in items) {
                        if (item is AdjustOptionItem && item.modified) {
                            // labelKeys must have an entry for every item index, or this lookup
                            // fails.
                            val action = "adjust_save2_" + AdjustOptionItem.labelKeys[item.index]
                            // For example, a modified item with index 2 sends "adjust_save2_"
                            // followed by labelKeys[2].
                            EventLogger.logEvent("edit_adjust", "action", action, "SendGA: edit_adjust -> ", action)
                        }
                    }
                }
            }
            EditType.LOOKUP -> {
                val filterHelper = activity.lookupHelper
                // loadingFlow is set false before any filter save event is reported.
                filterHelper.loadingFlow.value = false
                EventReporter.report("edit_filter", "filter_save")

                // Any progress other than 100, e.g. 70, reports filter_save2_Y; exactly 100
                // reports filter_save2_N.
                if (filterHelper.intensitySeekBar.progress != 100) {
                    EventReporter.report("edit_filter", "filter_save2_Y")
                } else {
                    EventReporter.report("edit_filter", "filter_save2_N")
                }
                // The selected name is appended as it stands, so "Original" or an empty name is
                // reported too.
                EventReporter.report("edit_filter", "filter_click_" + filterHelper.selectedName)
            }
            EditType.BLUR2 -> {
                val blurHelper = activity.blurEffectHelper
                val effectFragment = blurHelper.effectFragment
                // The effect and area events are each sent only when their own fragment is set;
                // one missing does not stop the other.
                if (effectFragment != null) {
                    val action = "effect_save_" + effectFragment.toEffectKey(effectFragment.currentEffectOption.name)
                    EventTracker.getInstance()
                    LoggedEventSender.send("edit_blur", "action", action, "SendGA: edit_blur -> ", action)
                }

                val areaFragment = blurHelper.areaFragment
                if (areaFragment != null) {
                    val action = "area_save_" + areaFragment.areaName
                    LoggedEventSender.send("edit_blur", "action", action, "SendGA: edit_blur -> ", action)
                }

                // hasBlurChanges picks blur_save_y or blur_save_n and is then set false, so the
                // next blur session starts with no recorded change before clearSelection runs.
                val blurChanges = blurHelper.hasBlurChanges
                if (blurChanges.value) {
                    EventSender.send("edit_blur", "action", "blur_save_y")
                } else {
                    EventSender.send("edit_blur", "action", "blur_save_n")
                }
                blurChanges.value = false
                blurHelper.clearSelection()
            }
            else -> {}
        }
    }
}
