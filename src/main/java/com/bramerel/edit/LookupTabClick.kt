package com.bramerel.edit

import app.dispatch3.AppUtils
import app.player.PlayerBundleHelper
import app.stats.AppSession
import tracking.GaTracker as StatsEvents
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.step.EditType

internal suspend fun EditorActivity.lookupTabClick() {
    AppSession.getInstance()
    StatsEvents.sendEvent(AppSession.getInstance(), "edit_home", "action", "edit_filter_click")
    AppUtils.logMessage("SendGA: edit_home -> edit_filter_click")

    // Pending text is committed as a step before the filter panel opens.
    addTextStepBeforeEdit()

    showThisPanel(
        lazyFilterBinding.value,
        true,
        EditorFixRangeFactory(this, 2),
        // Once the panel is in, its cancel and confirm buttons are enabled again.
        {
            lookupHelper.binding.bottomPanel.homeImageview.isEnabled = true
            lookupHelper.binding.bottomPanel.downloadImageview.isEnabled = true
        }
    )
    // Lists the filters with the editor's current one selected (no property, empty cache key).
    lookupHelper.showFilters(null, "")

    (photoEditor as RealPhotoEditor).applyEditStep(EditType.LOOKUP, null)
    PlayerBundleHelper.logAndFlush("edit_filter", "action", "filter_show", "SendGA: edit_filter -> filter_show")
}
