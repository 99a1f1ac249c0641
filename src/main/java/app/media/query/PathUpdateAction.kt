/*
 * Performs one of three actions chosen by mode, and the four values mean different things in each.
 * Mode 0 renames a directories row and mode 1 renames a media row; both match the old path in
 * value4 without regard to case and return Unit. Any other mode connects a collage view to a
 * DispatchCallback and asks for folder data. Each value is cast to the type its mode needs, so a
 * value of the wrong type throws a ClassCastException.
 */
package app.media.query

import androidx.fragment.app.FragmentActivity
import app.email.ImageSelectView
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.DispatchCallback
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import functions.FilterPredicate
import androidx.sqlite.SQLiteConnection

class PathUpdateAction(
    private val value1: Any,
    private val value2: Any,
    private val value3: Any,
    private val value4: Any,
    private val mode: Int,
) : FilterPredicate {
    override fun invoke(statement: Any): Any {
        return when (mode) {
            0 -> {
                // value1 becomes the thumbnail, value2 the filename and value3 the new path. Only
                // the match ignores case: an old path of /DCIM/A finds a row stored as /dcim/a,
                // while the new path is stored exactly as given.
                val statement = (statement as SQLiteConnection).prepare("UPDATE directories SET thumbnail = ?, filename = ?, path = ? WHERE path = ? COLLATE NOCASE")
                try {
                    statement.bindText(1, value1 as String)
                    statement.bindText(2, value2 as String)
                    statement.bindText(3, value3 as String)
                    statement.bindText(4, value4 as String)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            1 -> {
                // value1 to value3 set filename, full_path and parent_path. With OR REPLACE, if
                // the new values clash with another row on a unique constraint, that row is
                // deleted instead of the update failing.
                val statement = (statement as SQLiteConnection).prepare("UPDATE OR REPLACE media SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE")
                try {
                    statement.bindText(1, value1 as String)
                    statement.bindText(2, value2 as String)
                    statement.bindText(3, value3 as String)
                    statement.bindText(4, value4 as String)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            else -> {
                val collage = value1 as CollageReplaceView
                // The callback is built even when the view model is not set.
                val callback = DispatchCallback(
                    value2 as FragmentActivity,
                    value3 as ImageSelectView,
                    collage,
                    value4 as ImgSelectViewModel,
                    1
                    )
                // The folder data is loaded and handed to the callback; with a null viewModel
                // nothing is loaded, but Unit is still returned.
                collage.viewModel?.getFolderData { callback.invoke(it) }
                Unit
            }

        }
    }
}
