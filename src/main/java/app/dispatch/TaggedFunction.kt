/*
 * Bundles several unrelated callbacks into one Function1 whose behaviour is chosen by the integer
 * kind fixed at construction. Each branch casts target, payload and the invoke argument to the
 * types it needs, so a kind paired with the wrong objects fails with a ClassCastException only
 * when invoked. The branches draw a path, map a list child view to a bitmap, forward collage
 * toolbar clicks, share media with analytics, restore hidden paths, run Room reads and writes on a
 * SQLiteConnection, and bind an edit-features list row. Each database branch that prepares a
 * statement closes it in a finally block, and no state is kept between calls beyond the three
 * constructor values.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import rows.MediaCount
import app.model2.MoveRequest
import app.deferred.ShareHelper
import gallery.hidepictures.photovault.lockgallery.ss.extensions.sharePrivatePathIntent
import app.dispatch3.AppUtils
import app.dispatch3.AppUtils.Companion.getColumnIndex
import app.events.Analytics
import app.events.BackgroundExecutor
import app.list.ItemAdapter
import app.actions2.OnChangeListenerB
import app.files.model.MediaItem
import app.player.PlayerBundleHelper
import com.ga.editor.basecommon.language.LanguageUtils
import com.bramerel.edit.PageType
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ItemEditFeaturesBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultOneBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultTwoBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import app.media.query.MediaDaoImpl
import gallery.hidepictures.photovault.lockgallery.database.interfaces.MediumLocationUpdate
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditFeaturesFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

/** Shared lambda body selected by [kind]; [target] and [payload] are the captured values. */
class TaggedFunction(val kind: Int, val target: Any?, val payload: Any?) : Function1<Any?, Any?> {
    /**
     * Kinds 0 through 9 have their own branches; any other value, negative ones included, falls
     * through to the edit-features row binding at the end.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // The stroke paint is drawn first and the border paint second, so the border ends up on
        // top of the stroke along the same path.
        0 -> {
            (target as Canvas).drawPath(value as Path, (payload as StrokeDrawable).strokePaint)
            // target and payload are already smart-cast by the casts on the previous line, so no
            // second cast is needed here.
            target.drawPath(value, payload.borderPaint)
        }

        // A null view returns null without touching the RecyclerView; otherwise the view's holder
        // goes to the function held in target, and its Bitmap, possibly null, is the result.
        1 -> (value as View?)?.let { (payload as MyRecyclerView).getChildViewHolder(it).let { holder -> (target as (RecyclerView.ViewHolder) -> Bitmap?)(holder) } }
        // The edit icon's view id is what lets onToolbarAction tell this button apart; Unit is
        // returned explicitly so the branch result does not depend on that call.
        2 -> { (target as CollageResultActivity).onToolbarAction((payload as LayoutCollageResultTwoBinding).editIcon.id, PageType.R2); Unit }
        // Same pattern as the previous branch, but with the first button's id and the other page
        // type.
        3 -> { (target as CollageResultActivity).onToolbarAction((payload as LayoutCollageResultOneBinding).firstButton.id, PageType.R1); Unit }
        4 -> {
            val activity = target as ViewPagerActivity
            LogUtils.info("${activity.tag} ll_share onClick")
            // In private mode the medium's path and originalPath are shared, and a null payload
            // shares nothing; outside private mode the activity's current path is shared.
            if (activity.isPrivate) (payload as Medium?)?.let { Analytics.ensureInit(); activity.sharePrivatePathIntent(it.path, it.originalPath) }
            else ShareHelper.shareMedia(activity, activity.currentPath)

            // --- TRACK SHARE ACTION ---
            activity.viewModel
            // These flags are read after sharing and decide only which analytics event is sent,
            // not whether the share happens.
            val currentFragment = activity.currentFragment
            val isInPrivateMode = activity.isPrivate
            val isInRecycleBin = activity.isRecycleBinMode()
            val isPhotoFragment = currentFragment is PhotoFragment

            // Only a PhotoFragment outside the recycle bin logs an event; for example, private
            // mode outside the bin sends pvtphoto_share_click, while any other fragment or the
            // recycle bin sends nothing from this block.
            when {
                isPhotoFragment && !isInRecycleBin && !isInPrivateMode -> PlayerBundleHelper.logAndSend("photo", "action", "photo_share_click")
                isPhotoFragment && !isInRecycleBin && isInPrivateMode -> PlayerBundleHelper.logAndSend("private_photo", "action", "pvtphoto_share_click")

                else -> {}
            }
            // Both video events are requested on every share, whatever the fragment or mode; this
            // branch applies no filter to them.
            activity.logVideoDetailEvent("video_detail_share")
            activity.logPrivateVideoEvent("privideo_detail_share")
            Unit
        }

        5 -> {
            // Only a true value changes anything; false leaves the activity untouched, and both
            // paths return Unit.
            if (value as Boolean) {
                val activity = target as ViewPagerActivity
                activity.hiddenPaths.remove((payload as MediaItem).path)
                // The flag records that the screen's data changed, separately from the path lists
                // updated around it.
                activity.isDataModified = true
                // The contains check keeps removeList free of duplicates if this callback fires
                // more than once for the same path.
                if (!activity.removeList.contains(payload.path)) activity.removeList.add(payload.path)
            }
            Unit
        }

        // Writes the location fields of every medium that has a stored id
        6 -> (payload as List<Medium>).forEach { m -> m.id?.takeIf { it != 0L }?.let { (target as MediaDaoImpl).let { dao -> performBlocking(dao.database, false, true, MediumLocationUpdate(m.taken, m.latValue, m.lngValue, m.hasLocation, m.has_address, m.addressCity, it)) } } }
        // Deletes each non-null medium by id
        7 -> { (value as SQLiteConnection).let { conn -> (target as MediaDaoImpl).deleteAdapter.let { adapter -> (payload as Array<Medium?>?)?.let { items -> adapter.handleMultiple(conn, items) } } }; Unit }

        // target holds the SQL text and payload the raw query, whose binding function fills the
        // statement's arguments before any column is looked up.
        8 -> (value as SQLiteConnection).prepare(target as String).let { stmt ->
            val callback = payload as androidx.room.RoomRawQuery

            val result = mutableListOf<MediaCount>()
            try {
                callback.getBindingFunction().invoke(stmt)
                // parent_path is required and throws if absent; the other three columns are
                // optional, and a missing one yields -1 and then a default value.
                val parentPathIdx = AppUtils.getColumnIndexOrThrow(stmt, "parent_path")
                val mediaCntIdx = stmt.getColumnIndex("mediaCnt")
                val sizeIdx = stmt.getColumnIndex("size")
                val unviewedIdx = stmt.getColumnIndex("hasUnviewedUnlock")

                while (stmt.step()) {
                    // A NULL parent_path becomes an empty folder string in the MediaCount below.
                    val parentPath = parentPathIdx.takeIf { it != -1 && !stmt.isNull(it) }?.let { stmt.getText(it) }
                    val mediaCount = mediaCntIdx.takeIf { it != -1 }?.let { stmt.getLong(it).toInt() } ?: 0
                    val size = sizeIdx.takeIf { it != -1 }?.let { stmt.getLong(it) } ?: 0L
                    val hasUnviewedUnlock =
                        unviewedIdx.takeIf { it != -1 }?.let { stmt.getLong(it).toInt() != 0 } ?: false
                    result += MediaCount().apply {
                        this.folder = parentPath ?: ""
                        this.count = mediaCount
                        this.size = size
                        this.hasUnviewedUnlock = hasUnviewedUnlock
                    }
                }

                // The list is returned from inside try, so the finally block closes the statement
                // after the rows are collected and also when binding or stepping throws.
                result
            } finally {
                stmt.close()
            }
        }

        // target is the source path, matched without regard to case, and payload is the operation
        // type; ordering by id descending with LIMIT 1 keeps only the row with the highest id.
        9 -> (value as SQLiteConnection).prepare("SELECT * FROM vault_pending_ops WHERE source_path COLLATE NOCASE = ? AND op_type = ? ORDER BY id DESC LIMIT 1").let { stmt ->
            try {
                stmt.bindText(1, target as String)
                stmt.bindText(2, payload as String)
                // All nine column indexes are resolved strictly before stepping, so a missing
                // column throws even when no row matches; with no row the result is null.
                AppUtils.getColumnIndexStrict(stmt, "id").let { idx ->
                    AppUtils.getColumnIndexStrict(stmt, "media_id").let { mediaIdIdx ->
                        AppUtils.getColumnIndexStrict(stmt, "op_type").let { opTypeIdx ->
                            AppUtils.getColumnIndexStrict(stmt, "source_path").let { sourcePathIdx ->
                                AppUtils.getColumnIndexStrict(stmt, "target_path").let { targetPathIdx ->
                                    AppUtils.getColumnIndexStrict(stmt, "state").let { stateIdx ->
                                        AppUtils.getColumnIndexStrict(stmt, "created_at").let { createdAtIdx ->
                                            AppUtils.getColumnIndexStrict(stmt, "batch_id").let { batchIdIdx ->
                                                AppUtils.getColumnIndexStrict(stmt, "extra").let { extraIdx ->
                                                    if (stmt.step()) MoveRequest(
                                                        idx.let { if (stmt.isNull(it)) null else stmt.getLong(it) },
                                                        stmt.getLong(mediaIdIdx),
                                                        stmt.getText(opTypeIdx),
                                                        stmt.getText(sourcePathIdx),
                                                        stmt.getText(targetPathIdx),
                                                        stmt.getLong(stateIdx).toInt(),
                                                        stmt.getLong(createdAtIdx),
                                                        stmt.getText(batchIdIdx),
                                                        extraIdx.takeIf { !stmt.isNull(it) }?.let { stmt.getText(it) }) else null
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } finally {
                // Closing here also covers a throw while resolving columns.
                stmt.close()
            }
        }
        else -> {
            // The model pair holds a string resource id for the title in first and a drawable
            // resource id for the icon in second.
            val itemAdapter = value as ItemAdapter.AdapterBinding
            val model = itemAdapter.model as Pair<Int, Int>
            val binding = itemAdapter.binding as ItemEditFeaturesBinding
            // The row looks selected when the adapter's selected positions contain this row's
            // model position.
            binding.contentLayout.isSelected = (target as ItemAdapter).selectedPositions.contains(itemAdapter.modelPosition)
            binding.titleView.apply {
                text = (payload as EditFeaturesFragment).getString(model.first)
                payload.resources.getDrawable(model.second).apply {
                    // In right-to-left layouts the icon is mirrored and placed in the right slot,
                    // otherwise in the left slot; the four arguments are left, top, right and
                    // bottom.
                    if (LanguageUtils.isRtl(itemAdapter.context)) {
                        DrawableCompat.setLayoutDirection(this, View.LAYOUT_DIRECTION_RTL)
                        setCompoundDrawablesWithIntrinsicBounds(null, null, this, null)
                    } else setCompoundDrawablesWithIntrinsicBounds(this, null, null, null)
                }
            }
            Unit
        }
    }
}
