package com.bramerel.edit.neweditor

import com.bramerel.edit.EditorActivity
import java.io.File

/**
 * What the editor does when the media screens are told to reload (events.RefreshEvent, posted after
 * files were restored, moved or deleted elsewhere): the editor shows one file, so it only checks
 * that this file is still there, and closes when it is gone, as EditorActivity.doAction does for a
 * missing file before it builds the editor.
 */
object EditorRefresher {

    @JvmStatic
    fun refresh(activity: EditorActivity) {
        // pageData is set together with mMedium; without it the screen never opened a file.
        if (activity.pageData == null || activity.isFinishing) return
        // Guess: the event carries no paths, so the edited file's existence is all that is checked.
        val gone = try {
            !File(activity.mMedium.path).exists()
        } catch (e: Exception) {
            true
        }
        if (gone) {
            activity.finish()
        }
    }
}
