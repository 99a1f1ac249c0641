/*
 * Logs a redo analytics event and a debug line, then steps the photo editor forward one history
 * entry.
 */
package com.bramerel.edit

import analytics.AnalyticsLogger
import com.lanbetec.photoeditor.RealPhotoEditor
import logging.DebugLogger
import app.stats.AppSession

internal class EditorActivitySetViewsClosure7(private val activity: EditorActivity) : suspend () -> Unit {
    /**
     * Logging happens before the cast and redo call.
     */
    override suspend fun invoke() {
        AppSession.getAppContext()
        AnalyticsLogger.logSimpleEvent(AppSession.getAppContext(), "edit_home", "action", "edit_redo")
        DebugLogger.logMessage("SendGA: edit_home -> edit_redo")
        (activity.photoEditor as RealPhotoEditor).redo()
    }
}
