/*
 * A one-argument callback that casts the call argument, the captured target and the extra value to
 * the types one body needs, then runs that body chosen by kind. The bodies draw a path, turn
 * folders into list items, forward a toolbar action, fill list parameters, post a refresh to the
 * UI thread, and run SQLite or Room work. The casts act as the contract: the creator must pair
 * each kind with a matching target and extra, or invoke fails with a ClassCastException.
 */
package app.dispatch

import android.graphics.Canvas
import android.graphics.Path
import android.widget.LinearLayout
import app.email.ImageSelectView
import app.gallery.model.FolderItem
import com.bramerel.edit.DatabaseQueryFunction
import com.bramerel.edit.PageType
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemPlain
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.DelayedRefreshRunnable
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultThreeBinding
import app.media.query.MediaDaoImpl
import app.media.query.SimilarPhotoGroupDaoImpl
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlin.jvm.functions.Function1

/**
 * One-argument callback; [kind] selects which body runs, [target] and [extra] hold the captured values.
 */
class SwitchFunction1(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        // Kinds 0 to 6 map one to one. Any other kind, including negatives, falls through to
        // dispatch_7.
        return when (kind) {
            0 -> dispatch_0(p0)
            1 -> dispatch_1(p0)
            2 -> dispatch_2(p0)
            3 -> dispatch_3(p0)
            4 -> dispatch_4(p0)
            5 -> dispatch_5(p0)
            6 -> dispatch_6(p0)
            else -> dispatch_7(p0)
        }
    }

    private fun dispatch_0(p0: Any?): Any? {
        val path = p0 as Path
        val canvas = target as Canvas
        val paint = (extra as StrokeDrawable).strokePaint
        // The path comes from the argument, the canvas from target and the stroke paint from the
        // drawable held in extra.
        canvas.drawPath(path, paint)
        return kotlin.Unit
    }

    private fun dispatch_1(p0: Any?): Any? {
        val list = p0 as ArrayList<app.gallery.model.FolderItem>
        // The list is sized to the folder count up front, and the mapped items keep the folders'
        // order.
        val mapped = ArrayList<Any?>(list.size)
        for (folder in list) {
            // The second flag is true only for the folder whose path equals the replace view's
            // current directory, so exactly that entry is marked when the paths match.
            mapped.add(
                DirectoryItemPlain(
                    folder,
                    folder.path == (extra as CollageReplaceView).currentDirPath
                )
            )
        }
        (target as ImageSelectView).showImages(mapped)
        return kotlin.Unit
    }

    private fun dispatch_2(p0: Any?): Any? {
        val parent = p0 as LinearLayout
        val activity = target as CollageResultActivity
        val binding = extra as LayoutCollageResultThreeBinding
        // The toolbar action is keyed by the binding's container id together with page type R3.
        val viewId = binding.containerLayout.id
        activity.onToolbarAction(viewId, PageType.R3)
        return kotlin.Unit
    }

    private fun dispatch_3(p0: Any?): Any? {
        val output = p0 as MediaListParams
        val fragment = target as ContentFragment
        val listHost = fragment.mainView
        // If the fragment has no main view, or the view returns no adapter, a fresh default params
        // object is copied instead.
        val adapter = listHost?.getListAdapter() ?: MediaListParams()
        output.copyFrom(adapter)
        // A media count of zero or below marks the folder as empty; for example, a count of 3
        // gives false.
        output.isEmptyDir = (extra as FolderItem).mediaCnt <= 0
        return kotlin.Unit
    }

    private fun dispatch_4(p0: Any?): Any? {
        val flag = p0 as Boolean
        val fragment = extra as ContentFragment
        val activity = target as BaseSimpleActivity
        val task = DelayedRefreshRunnable(flag, fragment)
        // If the caller is already on the UI thread, runOnUiThread runs the task at once;
        // otherwise it posts the task to the main thread.
        activity.runOnUiThread(task)
        return kotlin.Unit
    }

    // Binds each value to the statement in order (1-based) and executes it.
    private fun dispatch_5(p0: Any?): Any? {
        val connection = p0 as androidx.sqlite.SQLiteConnection
        val params = extra as List<String>
        val query = target as String
        // Prepare happens before the try, so a failed prepare leaves no statement to close.
        val statement = connection.prepare(query)
        try {
            for ((index, value) in params.withIndex()) {
                statement.bindText(index + 1, value)
            }
            // Step runs only once, so the statement executes but no result rows beyond the first
            // are read.
            statement.step()
        } finally {
            // The statement is closed in finally, so it is released even when binding or stepping
            // throws.
            statement.close()
        }
        return kotlin.Unit
    }

    private fun dispatch_6(p0: Any?): Any? {
        val connection = p0 as androidx.sqlite.SQLiteConnection
        val data = extra as ArrayList<*>
        val callback = target as MediaDaoImpl
        // The cast to a list of Medium is unchecked because generics are erased, so a wrong
        // element type fails only when the insert adapter reads it.
        callback.insertAdapter.insert(connection, data as List<Medium>)
        return kotlin.Unit
    }

    private fun dispatch_7(p0: Any?): Any? {
        val db = target as SimilarPhotoGroupDaoImpl
        val raw = extra as ArrayList<*>
        // The two blocking calls run one after the other on the DAO's database with the same
        // flags, and the second begins only after the first returns.
        androidx.room.util.performBlocking(
            db.database,
            false,
            true,
            DatabaseQueryFunction(12)
        )
        androidx.room.util.performBlocking(
            db.database,
            false,
            true,
            ClickDispatcher(11, db, raw)
        )
        return kotlin.Unit
    }
}
