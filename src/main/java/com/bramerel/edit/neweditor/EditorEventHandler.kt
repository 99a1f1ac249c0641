package com.bramerel.edit.neweditor

import com.bramerel.edit.collage.CollageActivity
import java.io.File

/**
 * What the collage screen does on an EditorRefreshEvent (the media screens were told that files
 * changed): the collage twin of [EditorRefresher]. The pieces keep their pictures as bitmaps, but
 * the save reads each piece's original file again and leaves out a piece whose file is gone, so
 * the screen closes once one of its pieces lost its file, as the editor closes for its one file.
 * Guess: the event carries no paths, so only the pieces' files are checked.
 */
object EditorEventHandler {

    @JvmStatic
    fun handle(activity: CollageActivity) {
        if (activity.isFinishing) return
        // A piece without a path did not come from a file and is left alone.
        val paths = activity.binding.collageLayout.pieceList.mapNotNull { it.path }
        val gone = paths.any { path ->
            try {
                !File(path).exists()
            } catch (e: Exception) {
                true
            }
        }
        if (gone) {
            activity.finish()
        }
    }
}
