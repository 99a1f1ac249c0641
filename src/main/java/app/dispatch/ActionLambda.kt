/*
 * Bundles many unrelated callbacks into one function object: the integer kind picks a branch,
 * first and second carry the captured values that branch casts to the types it needs, and param is
 * the argument supplied when the function is invoked. The branches draw a stroke path, run Room
 * work on a SQLiteConnection (inserts, a raw query mapped to scene and date groups, a bound
 * statement returning changed rows, a batch upsert of media), apply crop mirror and flip steps,
 * bind crop-ratio and HSL color list items, and finish activity or dialog callbacks. Branches
 * share no state between calls beyond what the captured objects hold. A mismatched kind and
 * argument fails at the first cast with ClassCastException.
 */
package app.dispatch

import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.events.Analytics as EventLogger
import app.cache.util.ColorResolver
import transform.CropItem
import app.dispatch4.ImageStoryDao
import app.entities.FolderIdAndName
import app.model2.MediaFolder
import app.entity.UnlockRecord
import kotlin.Pair
import app.list.ItemAdapter
import app.files.model.MediaItem
import app.timegroup.DateSceneGroup as SceneGroupItem
import app.stats.AppSession
import curve.CurveStep
import app.ui.animation.AnimatorStateListener
import app.util3.ListChunker
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.step.EditType
import com.bramerel.edit.collage.collage.CollageClickHandler
import com.bramerel.edit.collage.collage.CollageFragment
import com.bramerel.edit.neweditor.adjust.CurveHelper
import com.bramerel.edit.neweditor.adjust.HslColorClickListener
import com.bramerel.edit.neweditor.adjust.HslHelper
import com.bramerel.edit.neweditor.adjust.HslPanelDismissListener
import com.bramerel.edit.neweditor.crop.CropRatio as CropOption
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.MainRunnable
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCollageBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemHslBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.WritePermissionDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.database.interfaces.ListConsumer
import gallery.hidepictures.photovault.lockgallery.database.interfaces.MediaDeleteDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.deleter
import app.media.query.MediaDaoImpl
import gallery.hidepictures.photovault.lockgallery.database.interfaces.PathListStatement
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import kotlin.math.sqrt
import java.util.Locale

/**
 * kind is fixed at construction, so one instance always runs the same branch, and first and second
 * only make sense for that branch.
 */
class ActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    /**
     * Returns the branch's value: a row list for kind 2, the changed-row count for kind 13, Unit
     * for most others, and whatever the last call yields in the few branches that end on a call.
     */
    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            val path = param as Path
            val step = second as StrokeDrawable
            val canvas = first as Canvas
            // strokePaint is drawn first and borderPaint second, so the border paint lands on top
            // of the stroke along the same path.
            canvas.drawPath(path, step.strokePaint)
            canvas.drawPath(path, step.borderPaint)
        }
        1 -> {
            // Inserts the list of ImageStory rows from second through the DAO's insert adapter on
            // the caller's connection.
            val connection = param as SQLiteConnection
            (first as ImageStoryDao).__insertAdapterOfImageStory.insert(connection, second as List<com.selvovan.room.bean.story.ImageStory>)
        }
        2 -> {
            val holder = second as androidx.room.RoomRawQuery
            // The SQL text comes from first; the RoomRawQuery's binding function fills its
            // arguments before the first step.
            val statement = (param as SQLiteConnection).prepare(first as String)
            try {
                holder.getBindingFunction().invoke(statement)
                // Only scene_group is looked up with the throwing variant; date_group and num may
                // be absent, which gives -1.
                val v = getColumnIndexOrThrow(statement, "scene_group")
                val result = getColumnIndex(statement, "date_group")
                val columnIndex = getColumnIndex(statement, "num")
                val arrayList = ArrayList<Any?>()
                while (statement.step()) {
                    val value = if (v != -1) statement.getText(v) else throw IllegalStateException("Missing value for a NON-NULL column 'scene_group', found NULL value instead.")
                    // A missing date_group throws only once a row is stepped, so an empty result
                    // set returns an empty list without error.
                    val value2 = if (result != -1) statement.getText(result) else throw IllegalStateException("Missing value for a NON-NULL column 'date_group', found NULL value instead.")
                    // A missing num column yields 0 for every row instead of failing.
                    val value3 = if (columnIndex == -1) 0 else statement.getLong(columnIndex).toInt()

                    // Arguments go in the order num, date_group, scene_group.
                    arrayList.add(SceneGroupItem(value3, value2, value))
                }
                arrayList
            } finally {
                // The statement is closed even when a column check throws.
                statement.close()
            }
        }
        3 -> {
            val resultMatrix = param as Float
            val result = first as CropItem
            // The scale factor -1 + 2t runs from -1 at t = 0 through 0 at t = 0.5 to 1 at t = 1,
            // for example t = 0.25 gives -0.5; it is post-multiplied about the display rect's
            // center.
            if (result.mirrored) result.currentMatrix.postScale(-1.0f + 2 * resultMatrix, 1.0f, result.displayRect.centerX(), result.displayRect.centerY())
            // When both mirrored and flipped are set, both scales are applied to the same matrix,
            // one after the other.
            if (result.flipped) result.currentMatrix.postScale(1.0f, -1.0f + 2 * resultMatrix, result.displayRect.centerX(), result.displayRect.centerY())
            (second as () -> Any?).invoke()
            Unit
        }
        4 -> {
            val model = param as ItemAdapter.AdapterBinding
            val model2 = model.model as CropOption
            val binding = model.binding as EditorItemCollageBinding
            // Translation and alpha are reset on every bind, so earlier changes to this view do
            // not carry over into the new item.
            model.itemView.translationX = 0.0f
            model.itemView.alpha = 1.0f
            // This image is replaced right after by one of the two branches below.
            binding.thumbnail.setImageResource(model2.iconResId)
            if (model2.selected) {
                // A selected option swaps to an alternate icon looked up by its index, from the
                // landscape table when landscape is set, then tints the drawable with a resource
                // color.
                binding.thumbnail.setImageDrawable(ColorResolver.getDrawable((if (model2.landscape) CropOption.landscapeIconResIdsAlt[model2.index] else CropOption.altIconResIds[model2.index]) as Int))
                binding.thumbnail.drawable.setTint(ColorResolver.getColor(2131099831))
            } else {
                binding.thumbnail.setImageDrawable(ColorResolver.getDrawable(model2.iconResId))
                binding.thumbnail.drawable.setTint(ColorResolver.getColor(2131100912))
            }
            // The click handler receives the fragment, this option, the adapter and the binding
            // holder.
            binding.rootLayout.setOnClickListener(CollageClickHandler(first as CollageFragment, model2, second as ItemAdapter, model, 0))
        }
        5 -> {
            // Outside ADJUST mode an empty CurveStep is used instead of the next stored step.
            val step = (first as CurveHelper).photoEditor.realEditor
            // The redo icon (CurveUndoClickListener is its undo twin): one step forward in the curve history.
            (if (step.editType != EditType.ADJUST) CurveStep() else step.filterStore.nextStep()).also {
                (second as EditorCurvePanelBinding).toneCurveView
                // updateStep receives either the next step from the filter store or the empty
                // step.
                first.updateStep(it)
            }
            Unit
        }
        6 -> {
            // param is the last picked ARGB color and may be null.
            val lastSelectedArgb = param as Int?
            // The helper and its adapter, as a pair (first: HslHelper, second: ItemAdapter).
            val result = first as Pair<*, *>?
            outer@do {
                if (result != null) {
                    try {
                        val hslHelper = (result.first as HslHelper)
                        val photoEditor = hslHelper.photoEditor
                        // Fades the helper's alpha from 1 to 0 over 300 ms, with
                        // AnimatorStateListener attached before start.
                        val ofFloat = ObjectAnimator.ofFloat(hslHelper, "alpha", 1.0f, 0.0f)
                        ofFloat.duration = 300
                        ofFloat.interpolator = DecelerateInterpolator()
                        ofFloat.addListener(AnimatorStateListener(hslHelper, 3))
                        ofFloat.start()

                        Log.e("color", "color---:$lastSelectedArgb")
                        val models = hslHelper.hslModels
                        val adapter = result.second as ItemAdapter
                        // When the value is 0, selection returns to the model at currentIndex.
                        if (lastSelectedArgb != null && lastSelectedArgb == 0) {
                            val model = models[hslHelper.currentIndex]
                            // Every m flag is cleared first, so only the model at currentIndex
                            // ends up selected.
                            for (model77 in models) {
                                model77.m = false
                            }

                            model.m = true
                            hslHelper.updateSeekBarColors(model)
                            hslHelper.updateActionButtons()
                            adapter.notifyDataSetChanged()
                            break@outer

                        } else {

                            val realEditor = photoEditor.realEditor
                            // A null value throws here; the exception is caught below, printed,
                            // and the panel still closes.
                            val intValue = lastSelectedArgb!!
                            val iterator = realEditor.hslModels.iterator()
                            var examplePosition = -1
                            var index = 0

                            // Position of the first model whose color matches, or -1
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = -1
                                    break
                                }
                                if ((iterator.next() as HSlModel).h == intValue) {
                                    index = examplePosition + 1

                                    break
                                }
                                ++examplePosition
                            }

                            if (index > -1) {
                                // Only the model at the matching position keeps m set to true.
                                for ((index1, hslModel) in realEditor.hslModels.withIndex()) {
                                    hslModel.m = index1 == index
                                }
                            }

                            // With no match, the color becomes a new HSL value on the editor, the
                            // selection is reset and the seek bars show models[1].
                            if (index <= -1) {
                                (photoEditor as RealPhotoEditor).setHslValue(lastSelectedArgb)
                                hslHelper.resetSelection()
                                adapter.notifyDataSetChanged()
                                hslHelper.updateSeekBarColors(models[1])
                                hslHelper.updateActionButtons()
                                break@outer

                            } else {
                                // With a match, the seek bars show the model at that position in
                                // the helper's list.
                                adapter.notifyDataSetChanged()
                                hslHelper.updateSeekBarColors(models[index])
                                hslHelper.updateActionButtons()
                                break@outer
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                break
            } while (true)
            (second as HslHelper).run {
                hslPanelBinding.container.visibility = View.GONE
                editView?.adjustPreview?.let { adjustPreview ->
                    adjustPreview.maskBitmap?.let { adjustPreview.scaleImageView.setImage(it) }
                }
            }
            Unit
        }
        7 -> {
            val modelBase = param as ItemAdapter.AdapterBinding
            // The model is held in an ObjectRef, and the same element is later handed to the click
            // listener inside an AtomicReference.
            val ref = Ref.ObjectRef<HSlModel>()
            ref.element = modelBase.model as HSlModel
            val binding = modelBase.binding as EditorItemHslBinding
            val hslHelper = first as HslHelper
            val adapter = second as ItemAdapter
            // Each item takes the helper's item width and the full parent height, since -1 is
            // MATCH_PARENT.
            binding.rootView.setLayoutParams(
                FrameLayout.LayoutParams(
                    hslHelper.itemWidth,
                    -1
                )
            )
            val modelPosition = modelBase.modelPosition
            val view = binding.shapeImageView
            // Only position 0 shows the shape image, and only outside single mode; its click goes
            // to HslPanelDismissListener.
            if (modelPosition == 0) {
                if (!hslHelper.isSingleMode) {
                    view.showView()
                    view.setOnClickListener(HslPanelDismissListener(hslHelper, adapter))
                } else {
                    view.hideView()
                }
            } else {
                view.hideView()
            }

            val model = ref.element!!
            val isCustom = model.g
            val radioButton = binding.colorRadioButton
            // When g is set and n is 0 the radio button is hidden; otherwise it is shown.
            if (isCustom && model.n == 0L) {
                radioButton.hideView()
            } else {
                radioButton.showView()
            }
            // The button color comes from h when g is set, else from e.
            if (ref.element!!.g) {
                radioButton.color = ref.element!!.h
            } else {
                radioButton.color = ref.element!!.e
            }
            // Colors close to the dark background get an outer circle
            val color = radioButton.color
            // The test is the Euclidean RGB distance to this color, alpha ignored: #202020 differs
            // by 2, 3, 5, giving sqrt(38) ≈ 6.2 < 30, so it gets the circle; white gives about 381
            // and does not.
            val parseColor = Color.parseColor("#222325")
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            val red2 = Color.red(parseColor)
            val green2 = Color.green(parseColor)
            val blue2 = Color.blue(parseColor)
            radioButton.setNeedOuterCircle((sqrt(
                (red2 - red.toDouble()).pow(
                    2.0
                ) + (green2 - green.toDouble()).pow(2.0) + (blue2 - blue.toDouble()).pow(2.0)
            ).toFloat()) < 30.0f)
            val model2 = ref.element!!
            // A selected item records its position as currentIndex and refreshes the seek bars, so
            // if several items have m set, the last one bound decides.
            radioButton.isSelected = model2.m
            if (radioButton.isSelected) {
                hslHelper.currentIndex = modelBase.modelPosition
                hslHelper.updateSeekBarColors(ref.element!!)
            }
            // The listener gets the helper, this binding, the model and the adapter, so a click
            // can update selection and redraw the list.
            binding.colorRadioButton.setOnClickListener(
                HslColorClickListener(
                    hslHelper,
                    modelBase,
                    java.util.concurrent.atomic.AtomicReference(ref.element),
                    adapter
                )
            )
        }
        8 -> {
            (first as BaseSimpleActivity).runOnUiThread(MainRunnable(second as ContentFragment, 0))
        }
        9 -> {
            // Only on true does the activity attach to itself and store the callback from second
            // in the static pendingUriCallback, replacing any earlier one.
            if (param as Boolean) {
                val cont = first as BaseActivity
                cont.attach(cont)
                BaseActivity.pendingUriCallback = second as (Boolean, Uri?) -> Unit
            }
            Unit
        }
        10 -> {
            AppSession.getInstance()
            // Logs the sd_access_set action under the sd category before the dialog is closed.
            EventLogger.log(AppSession.getInstance(), "sd", "action", "sd_access_set")
            AppSession.getInstance()
            val state = first as WritePermissionDialog
            // dismissed is set before the dialog is closed and before callback runs, so code
            // reached from either already sees it as true.
            state.dismissed = true
            (second as BaseDialog2).dismiss()
            state.callback()
            Unit
        }
        11 -> {
            // On true the item's path leaves hiddenPaths, the data is marked modified, and the
            // path is added to removeList.
            if (param as Boolean) {
                val activity = first as ViewPagerActivity
                activity.hiddenPaths.remove((second as MediaItem).path)
                activity.isDataModified = true
                // The contains check keeps each path in removeList only once.
                if (!activity.removeList.contains(second.path)) {
                    activity.removeList.add(second.path)
                }
            }
            Unit
        }
        12 -> {
            val dao = first as MediaDeleteDao
            val connection = param as SQLiteConnection
            // Deletes through the DAO's deleter on the caller's connection, using the UnlockRecord
            // from second.
            dao.deleter.deleteBatch(connection, second as UnlockRecord)
            Unit
        }
        13 -> {
            // Arguments are bound as text at 1-based positions in list order, so ["a", "b"] fills
            // placeholders 1 and 2.
            val args: List<String> = second as List<String>
            val statement = (param as SQLiteConnection).prepare(first as String)
            try {
                var i = 1
                for (s in args) {
                    statement.bindText(i, s)
                    i++
                }
                statement.step()
                // The value returned is the changed-row count the connection reports after the
                // single step.
                getTotalChangedRows(param)
            } finally {
                statement.close()
            }
        }
        14 -> {
            val list = (second as List<Medium>)

            // Media with a known id are updated; the rest are matched by path and then updated or inserted
            if (list.isNotEmpty()) {
                System.currentTimeMillis()

                val withId = ArrayList<Medium>()
                val needResolve = ArrayList<Medium>()
                for (m in list) {
                    // Media are split by whether id is null; the order within each part follows
                    // the input.
                    if (m.id != null) withId.add(m) else needResolve.add(m)
                }
                val partitioned = Pair(withId, needResolve).let {
                    it.first to it.second
                }
                val withIdList = partitioned.first
                var needResolveList: List<Medium> = partitioned.second
                val dao = first as MediaDaoImpl

                // Ids are checked in chunks from ListChunker.partitionInHundreds, one IN list per
                // chunk, and the ids found are gathered into one set.
                val knownIds: Set<Long> =
                    if (withIdList.isEmpty()) emptySet() else {
                        val ids = ArrayList<Long>(withIdList.size)
                        for (m in withIdList) m.id?.let { ids.add(it) }

                        val out = HashSet<Long>(ids.size)
                        val chunks = ListChunker.partitionInHundreds(ids)
                        for (chunk in chunks) {
                            val sql = buildString {
                                append("SELECT id FROM media WHERE id IN (")
                                // Appends one placeholder per id in the chunk.
                                appendPlaceholders(this, chunk.size)
                                append(")")
                            }
                            val resolved = chunk


                            // Each chunk is read as a blocking, read-only call outside a
                            // transaction, and the result is cast to a list of ids.
                            val ids2 = performBlocking(dao.database, true, false, ClickDispatcher(7, sql, resolved)) as List<Long>

                            out.addAll(ids2)
                        }
                        out
                    }

                val updateExisting = ArrayList<Medium>()
                val needIdLookupFirst = ArrayList<Medium>()
                for (m in withIdList) {
                    // Media whose id is not in the table are not updated; they join the
                    // path-resolution list below.
                    if (m.id in knownIds) updateExisting.add(m)
                    else needIdLookupFirst.add(m)
                }

                if (updateExisting.isNotEmpty()) {
                    dao.updateMedia(updateExisting)
                }

                if (needIdLookupFirst.isNotEmpty()) {
                    // These are copies with id cleared, so the caller's Medium objects keep their
                    // ids.
                    needResolveList = needResolveList + needIdLookupFirst.map { it.copy(id = null) }
                }

                if (needResolveList.isNotEmpty()) {
                    // Fetches rows with a nonzero storyRetrieveStatus or deleted_ts whose path
                    // matches case-insensitively; keys are lowercased with Locale.ROOT so the
                    // lookup below ignores case, and the result is null when no rows come back.
                    val storyByPath: HashMap<String, MediaFolder>? =
                        run {
                            val paths = ArrayList<String>(needResolveList.size)
                            for (m in needResolveList) paths.add(m.path)

                            val out = HashMap<String, MediaFolder>()
                            for (chunk in ListChunker.partitionInHundreds(paths)) {
                                val sql = buildString {
                                    append("SELECT full_path,storyRetrieveStatus, deleted_ts FROM media ")
                                    append("WHERE (storyRetrieveStatus != 0 OR deleted_ts != 0) AND full_path COLLATE NOCASE IN (")
                                    appendPlaceholders(this, chunk.size)
                                    append(")")
                                }
                                val resolved = chunk
                                val rows = performBlocking(dao.database, true, false, DispatchingLambda(11, sql, resolved)) as List<MediaFolder>
                                if (rows.isNotEmpty()) {
                                    for (r in rows)
                                        out.put(r.path.lowercase(Locale.ROOT), r)
                                }
                            }
                            if (out.isEmpty()) null else out
                        }

                    if (storyByPath != null) {
                        for (m in needResolveList) {
                            val r = storyByPath[m.path.lowercase(Locale.ROOT)] ?: continue

                            // A path that differs only in case adopts the stored spelling, and
                            // parentPath becomes everything before the last '/': stored /a/B.jpg
                            // for /a/b.jpg gives path /a/B.jpg and parent /a.
                            if (r.path != m.path) {
                                m.path = r.path
                                m.parentPath = r.path.substringBeforeLast('/')
                            }
                            // Only nonzero stored values overwrite, so a stored status or deletion
                            // timestamp is carried into the write.
                            if (r.storyRetrieveStatus != 0) m.storyRetrieveStatus = r.storyRetrieveStatus
                            if (r.deletedTs != 0L) m.deletedTS = r.deletedTs
                        }
                    }

                    val idByPath = HashMap<String, Long>(needResolveList.size)
                    // This lookup uses the paths as corrected above; when several rows share a
                    // lowercased path, the last row read wins.
                    run {
                        val paths = ArrayList<String>(needResolveList.size)
                        for (m in needResolveList) paths.add(m.path)
                        for (chunk in ListChunker.partitionInHundreds(paths)) {
                            val sql = buildString {
                                append("SELECT id, full_path FROM media WHERE full_path COLLATE NOCASE IN (")
                                appendPlaceholders(this, chunk.size)
                                append(")")
                            }

                            val resolved = chunk
                            val rows = performBlocking(dao.database, true, false, PathListStatement(1, resolved, sql)) as List<FolderIdAndName>
                            if (rows.isNotEmpty()) {
                                for (r in rows) {
                                    idByPath[r.name.lowercase(Locale.ROOT)] = r.id
                                }
                            }
                        }
                    }

                    val resolvedMedia = ArrayList<Medium>(needResolveList.size)
                    val missing = ArrayList<Medium>()
                    for (m in needResolveList) {
                        val idLong = idByPath[m.path.lowercase(Locale.ROOT)]
                        // Media with no matching row are collected for insert; the others take the
                        // stored id and are updated.
                        if (idLong == null) missing.add(m)
                        else {
                            m.id = idLong
                            resolvedMedia.add(m)
                        }
                    }

                    if (missing.isNotEmpty()) {
                        // Missing media are written in a blocking write transaction, before the
                        // updates below.
                        performBlocking(dao.database, false, true, TaskDispatchFunction(6, dao, missing))
                    }
                    if (resolvedMedia.isNotEmpty()) {
                        dao.updateMedia(resolvedMedia)
                    }
                } else {
                    AppSession.getInstance()
                }
            }
            Unit
        }
        15 -> {
            val connection = param as SQLiteConnection
            (first as MediaDaoImpl).insertAdapter.insert(connection, second as Medium)
            Unit
        }
        else -> {
            // Every kind outside 0 to 15 lands here; an empty list skips the consumer.
            val items = second as ArrayList<*>
            if (items.isNotEmpty()) (first as ListConsumer).accept(items)
            Unit
        }
    }
}
