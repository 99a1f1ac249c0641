/*
 * Suspend callback that opens the collage filter panel. It logs a click event, fades the content
 * area to transparent and shows the panel with hide action 1. It then starts edit mode 1 on the
 * layout, begins a LOOKUP step, selects the current piece in the editor and asks the state store
 * to show filters for that piece.
 */
package com.bramerel.edit.collage

import app.stats.AppSession
import analytics.AdsTest
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.step.EditType
import logging.Logger2

internal class CollageActivityInitEditPanelClosure2x1(private val activity: CollageActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        AppSession.getContext()
        AdsTest.logSimpleEvent(AppSession.getContext(), "collage_detail", "action", "collage_filter_click")
        Logger2.log("SendGA: collage_detail -> collage_filter_click")
        activity.binding.constraintContent.alpha = 0F
        activity.editorHelper.showPanel(activity.binding.constraintContent, CollageHidePanelAction(activity, 1))
        activity.binding.collageLayout.onEditPanelStart(1)
        activity.binding.collageLayout.setSelectDismiss(false)
        // Read before the LOOKUP step is applied, and later passed to showFilters.
        val property = activity.binding.collageLayout.getCurrentFilterProperty()
        (activity.photoEditor as RealPhotoEditor).applyEditStep(EditType.LOOKUP, null)
        val currentPiece = activity.binding.collageLayout.currentPiece
        // With no current piece, selectPiece is not called at all.
        if (currentPiece != null) {
            (activity.photoEditor as RealPhotoEditor).selectPiece(currentPiece.id)
        }
        activity.editorStateStore.viewModel
        activity.editorStateStore.showFilters(
            property,
            activity.binding.collageLayout.currentPiece?.path ?: ""
        )
    }
}
