/*
 * Logs an undo analytics event and a debug line, then steps the photo editor back one history
 * entry.
 */
package com.bramerel.edit

import analytics.AnalyticsLogger
import com.lanbetec.photoeditor.RealPhotoEditor
import logging.DebugLogger
import app.stats.AppSession

internal class EditorActivitySetViewsClosure6(private val activity: EditorActivity) : suspend () -> Unit {
    /**
     * Logging happens before the cast and undo call.
     */
    override suspend fun invoke() {
        AppSession.getAppContext()
        AnalyticsLogger.logSimpleEvent(AppSession.getAppContext(), "edit_home", "action", "edit_undo")
        DebugLogger.logMessage("SendGA: edit_home -> edit_undo")
        (activity.photoEditor as RealPhotoEditor).undo()
    }
}
