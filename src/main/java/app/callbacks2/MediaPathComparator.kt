/*
 * Builds one function object that runs a different small handler for each caseId, with target as
 * the object the handler acts on and p1 as the argument of each call. Cases 0, 1, 2 and 6 return a
 * value: a formatted string, lists read through a SQLite connection, or the result of a
 * download-failure notice. The other shown cases log analytics events, update view or activity
 * state, or start an activity, and then return Unit. The object keeps no state of its own between
 * calls; whatever a case changes lives on target or on shared objects such as AppHolder,
 * FileWriter and EventLogger. The caller must pair each caseId with a target and argument of the
 * types that case casts to.
 */
package app.callbacks2

import analytics.EventLogger
import app.callbacks.TextFormatter
import android.content.Intent
import android.graphics.Path
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.holder.AppHolder
import app.feedback.CleanItem
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import com.ga.editor.basecommon.remote.HttpManager
import com.lanbetec.photoeditor.RealPhotoEditor
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.neweditor.blureffect.AreaFragment
import com.bramerel.edit.neweditor.draw.DrawingHelper
import app.media.query.PendingOpsDao
import app.gallery.model.VaultPendingOp
import app.gallery.model.VaultPendingOpWithMedium
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.LanguageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import app.util3.AppHelpers
import java.util.ArrayList
import kotlinx.serialization.descriptors.SerialDescriptor
import logging.DebugLog
import player.XPlayer
import app.dispatch6.TaskRunner
import storage.FileWriter

/**
 * Shared callback whose behaviour is selected by [caseId]; [target] is the object the selected case works on.
 * Left out, as no app code passes them (callers pass 20 and 22): cases 4 (Room's RoomSQLiteQuery
 * binding internals), 5 (Compose's Placeable.PlacementScope internals), 7 and 8 (Moloco SDK / ktor
 * internals), 25 and 26 (ktor's engine-job and byte-channel internals) and 27 (the Kotlin stdlib's
 * internal MatcherMatchResult group lookup), 12, 18, 19, 21 and 23 (drawing, trim, media and
 * directory entries and an edit dialog over DrawingController, TrimLayoutListener, TrimState,
 * MediaEntry, DirectoryEntry and EditMediaDialog, declared nowhere) and the old fallback (see
 * below).
 */
class MediaPathComparator(
        val target: Any?,
        val caseId: Int
) : (Any?) -> Any? {
    /**
     * Each case casts p1 and target to the types it expects, and a mismatch throws
     * ClassCastException. A caseId not matched by the cases below returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // The value of the chosen branch is the return value of invoke, so the callers of cases 0,
        // 1 and 2 receive the string or list built there.
        return when (caseId) {
            0 -> {
                // Formats the element at index i as "name: serialName". For example, an element
                // named "id" that holds an Int gives "id: kotlin.Int".
                val i = p1 as Int
                val sd = target as SerialDescriptor
                "${sd.getElementName(i)}: ${sd.getElementDescriptor(i).serialName}"
            }
            1 -> {
                val dirPath = target as String
                val db = p1 as SQLiteConnection
                val list = ArrayList<String>()
                // Uses one bound parameter. COLLATE NOCASE makes the parent_path match ignore
                // ASCII case, so "/DCIM/Camera" also matches "/dcim/camera". Only rows with
                // is_private=0 and deleted_ts=0 are returned.
                val rawQuery = db.prepare(
                    "SELECT full_path FROM media WHERE parent_path = ? COLLATE NOCASE and is_private=0 and deleted_ts=0"
                )
                try {
                    rawQuery.bindText(1, dirPath)
                    // step() returns false once the rows run out, so a folder with no matching
                    // rows gives an empty list rather than null.
                    while (rawQuery.step()) {
                        list.add(rawQuery.getText(0))
                    }
                } finally {
                    // Runs in finally, so the statement is closed even when binding or reading
                    // throws.
                    rawQuery.close()
                }
                list
            }
            2 -> {
                val ops = target as PendingOpsDao
                val connection = p1 as SQLiteConnection
                // Ascending created_at puts the oldest pending operation first in the returned
                // list.
                val sql = "SELECT * FROM vault_pending_ops ORDER BY created_at ASC"
                val _statement = connection.prepare(sql)
                try {
                    // Each lookup throws if the result set has no column with that name, so a
                    // schema missing any of these nine columns fails before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_statement, "id")
                    val _columnIndexOfMediaId = getColumnIndexOrThrow(_statement, "media_id")
                    val _columnIndexOfOpType = getColumnIndexOrThrow(_statement, "op_type")
                    val _columnIndexOfSourcePath = getColumnIndexOrThrow(_statement, "source_path")
                    val _columnIndexOfTargetPath = getColumnIndexOrThrow(_statement, "target_path")
                    val _columnIndexOfState = getColumnIndexOrThrow(_statement, "state")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_statement, "created_at")
                    val _columnIndexOfBatchId = getColumnIndexOrThrow(_statement, "batch_id")
                    val _columnIndexOfExtra = getColumnIndexOrThrow(_statement, "extra")
                    // The first pass stores only keys, each with a null value. A media id that
                    // appears in several operations becomes a single key, so each medium is asked
                    // for once.
                    val _collectionMedia = LongSparseArray<Medium?>()
                    while (_statement.step()) {
                        val _item2: Long = _statement.getLong(_columnIndexOfMediaId)
                        _collectionMedia.put(_item2, null)
                    }
                    // Rewinds the statement so the second loop reads the same rows from the start.
                    // Without the reset, the second loop's step() would find no rows left and the
                    // result would be empty.
                    _statement.reset()
                    // Receives the connection and the key set. The second pass reads whatever
                    // value is left under each key, and a key still holding null gives an
                    // operation with a null medium.
                    ops.fillMediaByIds(connection, _collectionMedia)
                    val _result = ArrayList<VaultPendingOpWithMedium>()
                    while (_statement.step()) {
                        val _item_1: VaultPendingOp
                        val _tmpId: Long?
                        if (_statement.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _statement.getLong(_columnIndexOfId)
                        }
                        val _tmpMediaId: Long
                        _tmpMediaId = _statement.getLong(_columnIndexOfMediaId)
                        val _tmpOpType: String
                        _tmpOpType = _statement.getText(_columnIndexOfOpType)
                        val _tmpSourcePath: String
                        _tmpSourcePath = _statement.getText(_columnIndexOfSourcePath)
                        val _tmpTargetPath: String
                        _tmpTargetPath = _statement.getText(_columnIndexOfTargetPath)
                        val _tmpState: Int
                        // state is read as a 64-bit value and narrowed to Int, so a stored value
                        // outside the Int range wraps.
                        _tmpState = _statement.getLong(_columnIndexOfState).toInt()
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _statement.getLong(_columnIndexOfCreatedAt)
                        val _tmpBatchId: String
                        _tmpBatchId = _statement.getText(_columnIndexOfBatchId)
                        val _tmpExtra: String?
                        if (_statement.isNull(_columnIndexOfExtra)) {
                            _tmpExtra = null
                        } else {
                            _tmpExtra = _statement.getText(_columnIndexOfExtra)
                        }
                        _item_1 = VaultPendingOp(_tmpId, _tmpMediaId, _tmpOpType, _tmpSourcePath, _tmpTargetPath, _tmpState, _tmpCreatedAt, _tmpBatchId, _tmpExtra)
                        val _tmpMedium: Medium?
                        val _key: Long = _statement.getLong(_columnIndexOfMediaId)
                        // Each row looks up its medium by its own media id, so operations that
                        // share a media id share the same medium object.
                        _tmpMedium = _collectionMedia.get(_key)
                        _result.add(VaultPendingOpWithMedium(_item_1, _tmpMedium))
                    }
                    _result
                } finally {
                    // Closes the statement whether both passes succeed or a column lookup or read
                    // throws.
                    _statement.close()
                }
            }
            3 -> {
                // Each speed is compared by exact float equality. 0.5 gives suffix set_1, 0.75
                // set_2, 1.0 set_3, 1.5 set_4 and 2.0 set_5. Any other value, such as 1.25, falls
                // through to set_0.
                val speed = p1 as Float
                val player = target as XPlayer
                val b = player.activity
                if (speed == 0.5f) {
                    // Every branch sends two events, one to the video-detail report and one to the
                    // private-play report, with the same numeric suffix.
                    b.reportVideoDetailPlay("video_detail_play_speed_set_1")
                    b.reportPrivatePlay("privideo_detail_play_speed_set_1")
                } else {
                    if (speed == 0.75f) {
                        b.reportVideoDetailPlay("video_detail_play_speed_set_2")
                        b.reportPrivatePlay("privideo_detail_play_speed_set_2")
                    } else {
                        if (speed == 1.0f) {
                            b.reportVideoDetailPlay("video_detail_play_speed_set_3")
                            b.reportPrivatePlay("privideo_detail_play_speed_set_3")
                        } else {
                            if (speed == 1.5f) {
                                b.reportVideoDetailPlay("video_detail_play_speed_set_4")
                                b.reportPrivatePlay("privideo_detail_play_speed_set_4")
                            } else {
                                if (speed == 2.0f) {
                                    b.reportVideoDetailPlay("video_detail_play_speed_set_5")
                                    b.reportPrivatePlay("privideo_detail_play_speed_set_5")
                                } else {
                                    b.reportVideoDetailPlay("video_detail_play_speed_set_0")
                                    b.reportPrivatePlay("privideo_detail_play_speed_set_0")
                                }
                            }
                        }
                    }
                }
                Unit
            }
            6 -> {
                val e = target as Exception
                val callBack = p1 as HttpManager.DownloadCallBack
                // This case returns whatever notifyDownloadFailed returns, not Unit.
                HttpManager.notifyDownloadFailed(e, callBack)
            }
            9 -> {
                // The cast only checks the argument's type, which is otherwise unused. Any
                // non-View argument throws ClassCastException.
                p1 as View
                val activity = target as EditorActivity
                // Starts MainActivity from the editor. The editor itself is not finished here.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                Unit
            }
            10 -> {
                // true takes the discard path and false takes the cancel path; each path sends its
                // own event.
                val discard = p1 as Boolean
                if (discard) {
                    AppHolder.app
                    AppHelpers.sendEvent(
                        AppHolder.app,
                        "collage",
                        "action",
                        "collage_quit_click_discard"
                    )
                    AppHolder.app
                    val firstQuit = FileWriter.getBoolean("collage_first_quit_source", false)
                    if (!firstQuit) {
                        // target is cast only inside this block, so the cancel path and repeat
                        // discards never need target to be a CollageActivity.
                        val viewModel = (target as CollageActivity).viewModel
                        // The event label is "quit_source" followed by the view model's suffix. A
                        // suffix of "_grid", for instance, would give "quit_source_grid".
                        val source = "quit_source".plus(viewModel.getCollageDataSuffix())
                        AppHolder.app
                        TextFormatter.logAndReport("collage_first", "action", source, "SendGA: collage_first -> ", source)
                        FileWriter.putValue(true, "collage_first_quit_source")
                    }
                } else {
                    EventLogger.log(
                        "collage",
                        "action",
                        "collage_quit_click_cancel"
                    )
                }
                Unit
            }
            11 -> {
                val it = p1 as Boolean
                DebugLog.logMessage("123 touchCallBack it = $it")
                val fragment = target as AreaFragment
                // The expand callback receives the inverse of the touch flag, so a touch down
                // collapses and a release expands.
                fragment.onExpandChanged.invoke(!it)
                val touchState = fragment.touchFlow
                // Publishes the touch state before the touch callback runs, so listeners of
                // touchFlow and onTouchChanged both see the new value.
                touchState.value = it
                fragment.onTouchChanged.invoke(it)
                if (it) {
                    // On touch down, any pending hide of the mask is cancelled so it cannot fire
                    // mid-touch, and the mask is then shown fully opaque.
                    ThreadUtils.mainHandler.removeCallbacks(fragment.hideRunnable)
                    fragment.maskView?.visibleCallback?.invoke(true)
                    fragment.maskView?.alpha = 1.0f
                } else {
                    // On release, updatePanel(true) runs instead of the mask changes.
                    fragment.updatePanel(true)
                }
                Unit
            }
            13 -> {
                // A null item is ignored and the case returns Unit without touching the activity.
                val item = p1 as CleanItem?
                if (item != null) {
                    val activity = target as CleanResultActivity
                    activity.adapter.updateItem(item)
                    val adapter = activity.adapter
                    // Looks for the first adapter item whose title equals this fixed id. The
                    // report below runs only if such an item exists.
                    val similarItem = adapter.items.firstOrNull { entry ->
                        entry.title == 2131886736
                    }
                    if (similarItem != null) {
                        val shownFlags = activity.cleanCount
                        // report only while bit 0 is still clear
                        if ((shownFlags or 0xe) == 14) {
                            activity.cleanCount = shownFlags or 1
                            EventLogger.log("clean_home", "action", "clean_similar_show")
                        }
                    }
                }
                Unit
            }
            14 -> {
                // The value assigned is the integer argument, unchanged.
                val it = p1 as Int
                (target as DCScanActivity).progressLiveData.value = it
                Unit
            }
            15 -> {
                val it = p1 as Boolean
                val activity = target as MediaListActivity
                val contentFragment = activity.contentFragment
                // Nothing is posted unless the content fragment exists and its binding is ready.
                if (contentFragment != null) {
                    val binding = activity.viewBinding as ActivityMediaListBinding
                    val pager = binding.bottomBar // the bar the stick view is lifted above (as PostRunnable 12 offsets its snack)
                    if (contentFragment.isBindingReady()) {
                        if (it) {
                            val contentBinding = contentFragment.requireViewBinding() as FragmentContentBinding
                            val recycler = contentBinding.stickView
                            // true posts a TaskRunnable built with case 16 on the bottom bar,
                            // while false posts a TaskRunner built with case 23 on the stick view.
                            // Both run later through View.post rather than during this call.
                            pager.post(TaskRunnable(16, pager, recycler))
                        } else {
                            val contentBinding = contentFragment.requireViewBinding() as FragmentContentBinding
                            val recycler = contentBinding.stickView
                            recycler.post(TaskRunner(recycler, 23))
                        }
                    }
                }
                Unit
            }
            16 -> {
                // Only the type is checked. The clicked layout is not otherwise used.
                p1 as LinearLayout
                AppHolder.app
                AppHelpers.sendEvent(
                    AppHolder.app,
                    "quick_organize",
                    "action",
                    "unorganized_click"
                )
                AppHolder.app
                val activity = target as QuickOrganizeActivity
                // The unorganized list opens only after the click event has been sent.
                activity.openUnorganizedList()
                Unit
            }
            17 -> {
                val menuId = p1 as Int
                val activity = target as PrivateRecycleNewActivity
                // Only these two menu ids have an effect. Any other id logs nothing and returns
                // Unit.
                when (menuId) {
                    2131887416 -> {
                        EventLogger.log("pritrash", "action", "pritrash_more_select")
                        val contentFragment: ContentFragment? = activity.contentFragment
                        // contentFragment may be null, in which case select mode is not entered
                        // but the event has already been logged.
                        contentFragment?.enterSelectMode()
                    }

                    2131887339 -> {
                        EventLogger.log("pritrash", "action", "pritrash_more_restoreall")
                        // Passes the activity's whole recycleBeans collection with true, so this
                        // restores every item and not only a selection.
                        activity.restoreFiles(
                            activity.recycleBeans,
                            true
                        )
                    }
                }
                Unit
            }
            20 -> {
                val it = p1 as Int
                val frag = target as LanguageDialog
                // Only stores the chosen index on the dialog. Nothing here applies or saves the
                // language.
                frag.selectedLanguage = it
                Unit
            }
            22 -> {
                p1 as Boolean
                val activity = target as ApplyFileManagerActivity
                // markApplied runs before finish, so the mark is made while the activity is still
                // active.
                activity.markApplied()
                activity.finish()
                Unit
            }
            24 -> {
                val select = p1 as Boolean
                // false does nothing, and the fragment is cast only when a refresh is needed.
                if (select) {
                    val fragment = target as PrivateListFileFragment
                    fragment.refreshList()
                }
                Unit
            }
            // The old fallback (a text editor's stroke and spacing sliders over the obfuscated
            // me.selnotec j_2 activity) is left out; other caseIds do nothing.
            else -> Unit
        }
    }
}
