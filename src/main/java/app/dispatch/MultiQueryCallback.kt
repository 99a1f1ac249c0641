/*
 * Function1 that runs one of nine small jobs chosen by id, taking two fixed arguments at
 * construction and a third, p1, at call time. Jobs include path drawing, list clicks, DAO inserts
 * on a given connection, tone-curve and scan-counter updates, collage and organize screens, and an
 * encrypted key lookup. Each branch casts its arguments, so a mismatched id and argument set fails
 * with ClassCastException.
 */
package app.dispatch

import app.imageeditor.view.ContourStrokeView
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.graphics.Path
import android.text.TextUtils
import android.view.View
import androidx.sqlite.SQLiteConnection
import com.selvovan.room.bean.story.ImageStory
import com.bramerel.edit.neweditor.adjust.CurveHelper
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanScanFragment
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCleanScanBinding
import app.media.query.PrivateFolderDaoImpl
import app.events.Analytics as EventLogger
import org.jetbrains.anko.db.select
import app.dispatch4.ImageStoryDao
import app.intent.ActivityHelper
import app.list.ItemAdapter
import app.gallery.model.FolderItem
import app.prefs.PreferenceStore
import app.stats.AppSession
import phone.cleaner.cache.junk.app.DescRowMapper
import crypto.TextCipher
import org.jetbrains.anko.db.parseList
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
private fun <T> asMutableList(value: Any?): MutableList<T> = value as MutableList<T>

@Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
class MultiQueryCallback(
    val id: Int,
    val param1: Any?,
    val param2: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            // Strokes the path p1 onto the Canvas in param1 using the ContourStrokeView's
            // strokePaint.
            0 -> { p1 as Path; param1 as Canvas; param2 as ContourStrokeView; param1.drawPath(p1, param2.strokePaint); Unit }
            1 -> ItemAdapter.dispatchClick(param1 as Map.Entry<*, *>, param2 as ItemAdapter.AdapterBinding, p1 as View)
            2 -> { (param1 as ImageStoryDao).__insertAdapterOfImageStory.insert(p1 as SQLiteConnection, param2 as ImageStory); Unit }
            3 -> {
                val binding = param1 as EditorCurvePanelBinding
                // Channel index 2 is the green curve.
                binding.toneCurveView.setCurveType(2)
                val helper = param2 as CurveHelper
                helper.highlightCurveChannel(binding.colorRadioGreen.id)
                val toneCurveView = binding.toneCurveView
                // The first tool icon is fully opaque only when the curve is above its minimum
                // point count and has a selection; otherwise it is dimmed to 0.5.
                val alpha = if (!toneCurveView.isAtMinPoints() && toneCurveView.hasSelection()) 1.0f else 0.5f
                binding.toolIconFirst.alpha = alpha
                Unit
            }
            4 -> {
                val progress = p1 as Int
                val fragment = param1 as CleanScanFragment
                // Only raise the shown number, never lower it
                if (!TextUtils.isEmpty((fragment.requireViewBinding() as FragmentCleanScanBinding).titleText.text.toString())) {
                    // The title must be empty or a decimal integer, since parseInt throws
                    // otherwise; the parsed value is also written to the IntRef. With 40 shown,
                    // progress 35 returns early and progress 52 sets the title to 52.
                    val shown = Integer.parseInt((fragment.requireViewBinding() as FragmentCleanScanBinding).titleText.text.toString())
                    (param2 as Ref.IntRef).element = shown
                    if (shown >= progress) {
                        return Unit
                    }
                }
                (fragment.requireViewBinding() as FragmentCleanScanBinding).titleText.setText(progress.toString())
                Unit
            }
            5 -> (param1 as CollageReplaceView).onDirSelected(param2 as ImgSelectViewModel, p1 as FolderItem)
            6 -> {
                // Runs only when p1 is false; true leaves the screen as it is.
                if (!(p1 as Boolean)) {
                    val activity = param1 as QuickOrganizeActivity
                    activity.hideLoading()
                    helpers.ActivityHelper.hideKeyboard(activity)
                    activity.showOrganizeList(asMutableList<Any?>(param2))
                    val trackedSession = PreferenceStore.getInt(AppSession.get(activity).sessionNumber(), "track_organize_first")
                    // organize_first is logged at most once: when the current session matches the
                    // value read for track_organize_first and organize_show_first is still true,
                    // after which that flag is stored as false.
                    if (AppSession.get(activity).sessionNumber() == trackedSession && PreferenceStore.getBoolean("organize_show_first", true)) {
                        EventLogger.logEvent("organize_first", "action", "organize_show_first")
                        PreferenceStore.putValue(false, "organize_show_first")
                    }
                }
                Unit
            }
            7 -> { (param1 as PrivateFolderDaoImpl).insertAdapter.insert(p1 as SQLiteConnection, param2 as List<Nothing>); Unit }
            else -> {
                val database = p1 as SQLiteDatabase
                // Reads every row of table b whose column b equals param1, mapping each to a
                // string pair; if two rows share a first value, toMap keeps the last.
                val query = database.select("b")
                query.whereSimple("b = ?", param1 as String)
                val parser = DescRowMapper()
                val list = query.exec().use { cursor -> cursor.parseList(parser) }
                val map = (list as List<Pair<String, String>>).toMap()
                val keys = param2 as Array<String>
                // Returns the value stored under the first encoded key that exists
                for (key in keys) {
                    // Keys are stored encrypted, so each plain key is encrypted with TextCipher
                    // before lookup; keys are tried in array order, and an empty array or no match
                    // yields an empty string.
                    val encodedKey = TextCipher.encrypt(key, "REPLACE_WITH_KEY")
                    if (map.containsKey(encodedKey)) {
                        return map[encodedKey]!!
                    }
                }
                ""
            }
        }
    }
}
