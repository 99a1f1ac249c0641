/*
 * Suspend callback that opens the collage adjust panel. It logs a click event, fades the toolbar
 * to transparent and shows the panel. It then reads the current piece's filter property, enters an
 * ADJUST step seeded with it, selects that piece and reloads the adjust helper from the same
 * property.
 */
package com.bramerel.edit.collage

import app.stats.AppSession
import analytics.AdsTest
import app.dispatch.CollageAdjustCallback
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.adjust.AdjustManagerOptions
import com.lanbetec.photoeditor.step.EditType
import logging.Logger2

internal class CollageActivityInitEditPanelClosure3x1(private val activity: CollageActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        AppSession.getContext()
        AdsTest.logSimpleEvent(AppSession.getContext(), "collage_detail", "action", "collage_adjust_click")
        Logger2.log("SendGA: collage_detail -> collage_adjust_click")
        activity.binding.linearToolbar.alpha = 0F
        // Each time the panel's hide action fires, a new CollageAdjustCallback with code 5 is
        // built and invoked.
        activity.editorHelper.showPanel(activity.binding.linearToolbar, { CollageAdjustCallback(activity, 5).invoke() })
        activity.binding.collageLayout.setSelectDismiss(false)
        val property = activity.binding.collageLayout.getCurrentFilterProperty()
        val options = AdjustManagerOptions(property)
        (activity.photoEditor as RealPhotoEditor).enterEditStep(EditType.ADJUST, options)
        val currentPiece = activity.binding.collageLayout.currentPiece
        if (currentPiece != null) {
            (activity.photoEditor as RealPhotoEditor).selectPiece(currentPiece.id)
        }
        // The helper is reset first and then refreshed with the property that seeded the ADJUST
        // options.
        activity.adjustHelper.resetAdjustState()
        activity.adjustHelper.refresh(property)
    }
}
