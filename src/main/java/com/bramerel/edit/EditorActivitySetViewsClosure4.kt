/*
 * Shows the contrast panel only while the contrast request and the panel transition's visibility
 * are both true, and logs a show event when the panel goes from hidden to shown.
 */
package com.bramerel.edit

import analytics.AnalyticsLogger
import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import logging.DebugLogger
import app.stats.AppSession
import app.intent.ViewUtils

internal class EditorActivitySetViewsClosure4(private val activity: EditorActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        // combine emits once both flows have produced a value, then again whenever either changes.
        combine(activity.lookupHelper.showContrast, activity.panelTransition.isVisibleFlow) { openContrast, panelVisible ->
            openContrast && panelVisible
        }.collectLatest { show ->
            if (!ViewUtils.isVisible(activity.binding.contrastPanel) && show) {
                AppSession.getAppContext()
                // Only fires while the panel is still hidden, so repeated true values do not log
                // twice.
                AnalyticsLogger.logSimpleEvent(AppSession.getAppContext(), "edit_filter", "action", "filter_contrast_show")
                DebugLogger.logMessage("SendGA: edit_filter -> filter_contrast_show")
            }
            activity.binding.contrastPanel.setVisible(show)
        }
    }
}
