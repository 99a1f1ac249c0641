// RoomRawQuery.bindingFunction is internal to Room; the raw queries are bound through it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch4

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import app.adapter.InstructionsAdapter
import app.list.ItemAdapter as BindingAdapter
import app.dispatch7.CoverFailureCache
import app.gallery.model.FileRow
import app.gallery.model.VaultPendingOp
import app.imageeditor.view.ContourStrokeView
import app.items.PlayData
import app.items.PlayListView
import app.tasks3.MultiTask
import app.util5.FileSizeFormat
import app.util5.ViewUtils
import cleanup.overview.FaqItem
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photoeditor.step.EditStep
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.inmobi.media.lk
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.adjust.CurveHelper
import photo.crop.CropController
import of.Callback
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemPlayListBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerViewCallback
import androidx.sqlite.SQLiteConnection
import app.media.query.MediaDaoImpl
import java.util.Locale

// kind selects which of the bundled lambda bodies runs on invoke
class MultiActionLambda(
    val kind: Int,
    val captured: Any?,
    val extra: Any?,
) : FilterPredicate {
    /**
     * kind picks the body, and any kind outside 0–10 runs the playlist-row binding. Each branch
     * casts value, captured and extra to its own types, so a mismatched combination throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val conn = value as SQLiteConnection
            (captured as MediaDaoImpl).entityAdapter.handleMultiple(conn, extra as ArrayList<Nothing>)
            Unit
        }
        1 -> {
            val v = value as View
            // Kind 1 passes the map entry, the adapter binding and the clicked view to
            // dispatchClick and returns its result.
            BindingAdapter.dispatchClick(captured as Map.Entry<*, *>, this.extra as BindingAdapter.AdapterBinding, v)
        }
        2 -> {
            // Kind 2 takes the SQL text from captured and the arguments from the RoomRawQuery in
            // extra, whose binding function fills the statement before the first step.
            val tableInfo = extra as RoomRawQuery
            val conn = value as SQLiteConnection
            val st = conn.prepare(captured as String)
            val result = ArrayList<FileRow>()
            try {
                tableInfo.getBindingFunction().invoke(st)
                // getColumnIndex gives -1 for a column the query did not select. A missing text
                // column then maps to null and a missing long column to 0, so queries that select
                // only some of these columns still produce rows.
                val iDirPath = getColumnIndex(st, "parent_path")
                val iFullPath = getColumnIndex(st, "full_path")
                val iLastModified = getColumnIndex(st, "last_modified")
                val iDateTaken = getColumnIndex(st, "date_taken")
                while (st.step()) {
                    val dirPath = if (iDirPath == -1 || st.isNull(iDirPath)) null else st.getText(iDirPath)
                    val fullPath = if (iFullPath == -1 || st.isNull(iFullPath)) null else st.getText(iFullPath)
                    val lastModified = if (iLastModified == -1) 0L else st.getLong(iLastModified)
                    val dateTaken = if (iDateTaken == -1) 0L else st.getLong(iDateTaken)
                    result.add(FileRow(dirPath, fullPath, lastModified, dateTaken))
                }
                // Returns an empty list when no row matches.
                result
            } finally {
                st.close()
            }
        }
        3 -> {
            val sourcePath = captured as String
            val opType = extra as String
            val conn = value as SQLiteConnection
            // Matches source_path case-insensitively and keeps only the newest entry by id. The
            // branch returns null when nothing matches.
            val st = conn.prepare("SELECT * FROM vault_pending_ops WHERE source_path COLLATE NOCASE = ? AND op_type = ? ORDER BY id DESC LIMIT 1")
            try {
                st.bindText(1, sourcePath)
                st.bindText(2, opType)
                // Unlike kind 2, every column here must exist; getColumnIndexOrThrow throws
                // otherwise.
                val iId = getColumnIndexOrThrow(st, "id")
                val iMediaId = getColumnIndexOrThrow(st, "media_id")
                val iOpType = getColumnIndexOrThrow(st, "op_type")
                val iSourcePath = getColumnIndexOrThrow(st, "source_path")
                val iTargetPath = getColumnIndexOrThrow(st, "target_path")
                val iState = getColumnIndexOrThrow(st, "state")
                val iCreatedAt = getColumnIndexOrThrow(st, "created_at")
                val iBatchId = getColumnIndexOrThrow(st, "batch_id")
                val iExtra = getColumnIndexOrThrow(st, "extra")
                if (st.step()) {
                    // Only id and extra are read as nullable. state is narrowed from the stored
                    // long to Int.
                    VaultPendingOp(
                        id = if (st.isNull(iId)) null else st.getLong(iId),
                        mediaId = st.getLong(iMediaId),
                        opType = st.getText(iOpType),
                        sourcePath = st.getText(iSourcePath),
                        targetPath = st.getText(iTargetPath),
                        state = st.getLong(iState).toInt(),
                        createdAt = st.getLong(iCreatedAt),
                        batchId = st.getText(iBatchId),
                        extra = if (st.isNull(iExtra)) null else st.getText(iExtra)
                    )
                } else null
            } finally {
                st.close()
            }
        }
        4 -> {
            val info = value as String
            (captured as InstructionsAdapter).callback?.let { cb ->
                val faq = extra as FaqItem
                // The call happens only when the adapter's callback is set; it receives the FAQ
                // id, the string value and the FAQ title.
                cb.invoke(faq.id, info, faq.titleString)
            }
            Unit
        }
        5 -> {
            val floatVal = value as Float
            val ctrl = captured as CropController
            // value is a fraction f, and the scale factor is -1 + 2f. So f = 0 gives -1
            // (mirrored), 0.5 gives 0 (collapsed) and 1 gives 1 (unmirrored), scaled about the
            // crop rect's centre. postScale composes onto the current displayMatrix, and the
            // Callback in extra runs afterwards.
            if (ctrl.flipHorizontal) ctrl.displayMatrix.postScale(-1.0f + floatVal * 2.0f, 1.0f, ctrl.cropRect.centerX(), ctrl.cropRect.centerY())
            if (ctrl.flipVertical) ctrl.displayMatrix.postScale(1.0f, -1.0f + floatVal * 2.0f, ctrl.cropRect.centerX(), ctrl.cropRect.centerY())
            (extra as Callback).invoke()
            Unit
        }
        6 -> {
            val path = value as Path
            val view = extra as ContourStrokeView
            captured as Canvas
            // The same path is drawn twice, so edgePaint renders on top of strokePaint.
            captured.drawPath(path, view.strokePaint)
            captured.drawPath(path, view.edgePaint)
        }
        7 -> {
            val bitmap = value as Bitmap
            val activity = captured as EditorActivity
            // Kind 7 puts the bitmap on the text sticker and restores the saved compose state when
            // the step has one. It then makes the sticker visible with value 0 and posts
            // MultiTask(2, …) to run later on the view's queue.
            activity.binding.compositeEditView.textStickerView.setBitmap(bitmap)
            val stSavedState = extra as EditStep
            val textOperation = stSavedState.textOperation
            val composeState = textOperation?.composeState
            if (composeState != null) activity.binding.compositeEditView.getIMGView().restoreHierarchyState(composeState)
            activity.binding.compositeEditView.textStickerView.setVisibility(0)
            activity.binding.compositeEditView.post(MultiTask(2, activity, bitmap))
            Unit
        }
        8 -> {
            val binding = extra as EditorCurvePanelBinding
            (captured as CurveHelper).setPanelExpanded(!binding.toolIconThird.isSelected())
        }
        9 -> {
            val enabled = value as Boolean
            // Only a true value triggers runOnReady, whose Boolean result is forwarded to the
            // ViewPagerViewCallback in extra.
            if (enabled) {
                val activity = captured as ViewPagerActivity
                activity.runOnReady(activity) { granted: Boolean -> (extra as ViewPagerViewCallback).invoke(granted) }
            }
            Unit
        }
        10 -> {
            val inlk = extra as lk
            // Passes captured, extra and the InMobiNative value to Jc_2.a and returns its result.
            Jc_2.a(captured as Jc_2, inlk, value as InMobiNative)
        }
        else -> {
            // The default branch binds one playlist row: the cover image, the title with its
            // playing state, the size and the duration.
            val holder = value as BindingAdapter.AdapterBinding
            val model = holder.model as PlayData
            val binding = holder.binding as ItemPlayListBinding
            val cFailedCovers = CoverFailureCache.failedCovers
            CoverFailureCache.GlideHelper.loadImage(holder.context, 0L, model.path, binding.cover, listener = null)

            val textView = binding.title
            // RTL locales get text direction 4 and all others 0.
            if (LanguageUtils.isRtl(holder.context)) {
                textView.setTextDirection(4)
            } else {
                textView.setTextDirection(0)
            }
            // The playing row is the first of the adapter's selected positions; it is null when
            // nothing is selected.
            val playingPosition = (captured as BindingAdapter).selectedPositions.firstOrNull()
            val modelPosition = holder.modelPosition
            val filename = model.filename

            val imageView = binding.playIcon
            val lottiePlayingView = binding.animation
            val tvIcon = binding.background
            val statusAnim = binding.separator
            val playListView = extra as PlayListView

            // Rows that are not playing hide all four indicator views, clear the background and
            // end-ellipsize the title. The title is also deselected, which stops any marquee left
            // over from a recycled row.
            if (playingPosition == null || playingPosition != modelPosition) {
                ViewUtils.hide(statusAnim)
                ViewUtils.hide(tvIcon)
                ViewUtils.hide(lottiePlayingView)
                ViewUtils.hide(imageView)
                textView.setTextColor(playListView.resources.getColor(2131100925))
                binding.content.setBackground(null)
                textView.setText(filename)
                textView.setEllipsize(TextUtils.TruncateAt.END)
                textView.setSelected(false)
                textView.setSingleLine(true)
            } else {
                ViewUtils.show(lottiePlayingView)
                ViewUtils.show(imageView)
                textView.setTextColor(playListView.resources.getColor(2131099832))
                val hostContext = playListView.activity
                // When the host activity is null or its orientation is not 2, statusAnim shows and
                // tvIcon hides; otherwise the reverse.
                if (hostContext == null || hostContext.resources.configuration.orientation != 2) {
                    ViewUtils.show(statusAnim)
                    ViewUtils.hide(tvIcon)
                } else {
                    ViewUtils.hide(statusAnim)
                    ViewUtils.show(tvIcon)
                }
                textView.setText(filename)
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                textView.setMarqueeRepeatLimit(-1)
                // A TextView marquee scrolls only while the view is selected, and the -1 limit
                // repeats it indefinitely.
                textView.setSelected(true)
                textView.setSingleLine(true)
            }

            val tvSize = binding.subtitle
            tvSize.setTextDirection(0)
            // The subtitle is forced to direction 0 regardless of the RTL handling applied to the
            // title.
            tvSize.setText(FileSizeFormat.formatSize(model.size))

            // Duration as [h:]mm:ss; a positive duration under one second shows as 1 second
            val videoDuration = model.videoDuration
            val sb = StringBuilder(8)
            // Example: 3725000 ms gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 120 - 3600
            // = 5, shown as " 1:02:05". 500 ms gives zeros everywhere but takes the sub-second
            // path, giving "00:01".
            val hours = videoDuration / 3600000L
            val minutes = videoDuration / 60000L - hours * 60L
            val seconds = videoDuration / 1000L - 60L * minutes - 3600L * hours
            if (videoDuration >= 3600000L) {
                // The hours field uses "%2d", so a single-digit hour is padded with a space, not a
                // zero.
                sb.append(String.format(Locale.ENGLISH, "%2d", hours))
                sb.append(":")
            }
            sb.append(String.format(Locale.ENGLISH, "%02d", minutes))
            sb.append(":")
            if (videoDuration < 1000L && videoDuration > 0L) {
                // Both paths log under the same tag on every bind.
                Log.e("syy1", "getFormattedDuration: " + videoDuration)
                sb.append(String.format(Locale.ENGLISH, "%02d", 1))
            } else {
                Log.e("syy1", "getFormattedDuration: " + seconds)
                sb.append(String.format(Locale.ENGLISH, "%02d", seconds))
            }
            val formattedDuration = sb.toString()
            binding.duration.setText(formattedDuration)
            Unit
        }
    }
}
