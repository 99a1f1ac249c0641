/*
 * Runs one of several actions chosen by opcode: putting a mask bitmap on a bokeh filter, pushing a
 * value into a live-event holder, dismissing a copy dialog, placing a permission-dialog button,
 * toggling an image picker or saving a screenshot. run() casts target and payload to the types the
 * opcode needs, so a wrong pairing ends in ClassCastException. The when has an else branch, so
 * every opcode not listed falls through to the screenshot save. That branch does file I/O and
 * reports its outcome back through runOnUiThread on the activity it is given.
 */
package app.task

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.dialogs.ModifyFailedDialog
import app.files.fileExists
import app.errors.SqlAppender
import app.dispatch6.MiscTaskRunnable
import app.dispatch7.ActionRunnable
import app.util3.DensityUtil
import app.email.ImageSelectView
import app.email.HideAnimationListener
import app.email.ShowAnimationListener
import app.util5.MediaUtils
import app.util5.ViewUtils
import com.ga.editor.basecommon.language.LanguageUtils
import com.inmobi.media.L5_2
import com.inmobi.media.l1_2
import com.inmobi.media.lk
import com.inmobi.media.mh
import crash.CrashReporter
import app.filter.MaskBokehFilter
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogBackgroundPlaybackPermissionBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.BackgroundPlaybackPermissionDialog
import gallery.hidepictures.photovault.lockgallery.media.utils.StorageUtils
import kotlin.jvm.internal.Ref
import com.ga.editor.basecommon.liveeventbus.LiveEvent as LiveDataHolder
import com.ga.editor.basecommon.liveeventbus.LiveEventData as ObservableData
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MultiTaskRunnable(
        val opcode: Int,
        val target: Any?,
        val payload: Any?
) : Runnable {
    // Left out, as no app code passes them (callers pass 2, 10, 11): opcodes 0 (media3 renderer
    // dispatch via this$0), 1 (FirebaseMessaging's token-fetch internals) and 6 (media3 effect
    // g_2/p_2 GL task).

    override fun run() {
        when (opcode) {
            2 -> {
            val maskBokehFilterVar = target as MaskBokehFilter
            maskBokehFilterVar.hasMask = true
            // These are the same steps as the mask-glow branch of MultiActionRunnable, applied to
            // the bokeh filter.
            maskBokehFilterVar.effect.setMaskBitmap(payload as Bitmap, false)
            return
        }
            3 -> {
            val liveDataHolderVar = target as LiveDataHolder<*>
            val objPayload = payload
            val observableData = liveDataHolderVar.liveData
            ObservableData.assertMainThread("setValue")
            // The version is raised before the value is stored, and only then is
            // dispatchingValue(null) called, so the dispatch sees both the new version and the new
            // data.
            observableData.version++
            observableData.data = objPayload
            observableData.dispatchingValue(null)
            return
        }
            4 -> {
            @Suppress("UNCHECKED_CAST")
            val objectRef = target as Ref.ObjectRef<CopyProgressDialog?>
            // The ref may hold null, in which case only the failure dialog is shown.
            objectRef.element?.dismissOnUiThread()
            // The first button needs no extra work here: its listener does nothing beyond the dismiss.
            ModifyFailedDialog(payload as BaseSimpleActivity) {}.show()
            return
        }
            5 -> {
            val dialogBackgroundPlaybackPermissionBindingVar = target as DialogBackgroundPlaybackPermissionBinding
            // The binding keeps the enable-now button (the first id it checks) as messageText.
            val btnEnableNow: View = dialogBackgroundPlaybackPermissionBindingVar.messageText
            val marginLayoutParamsVar = btnEnableNow.layoutParams as ViewGroup.MarginLayoutParams
            val backgroundPlaybackPermissionDialogVar = payload as BackgroundPlaybackPermissionDialog
            // iC comes from the dialog's activity, and any value other than 1 or 9 picks the
            // landscape dimension.
            val iC = DensityUtil.screenMode(backgroundPlaybackPermissionDialogVar.activity)
            val activityVar = backgroundPlaybackPermissionDialogVar.activity
            // 1 and 9 are the portrait and reverse-portrait screen orientations
            marginLayoutParamsVar.topMargin = if (iC == 1 || iC == 9) activityVar.resources.getDimensionPixelSize(R.dimen.player_permission_layout_title_anchor_portrait)
            else activityVar.resources.getDimensionPixelSize(R.dimen.player_permission_layout_title_anchor_landscape)
            // Assigning layoutParams back makes the view request a new layout, which changing
            // topMargin on the existing object does not do.
            btnEnableNow.layoutParams = marginLayoutParamsVar
            return
        }
            7 -> {
            // Opcodes 7 to 9 only cast both objects and pass them on unchanged.
            L5_2.b(target as WindowInsets, payload as Context)
        }
            8 -> l1_2.a(target as l1_2, payload as lk)
            9 -> mh.b(target as FilterPredicate, payload as mh)
            10 -> {
    val imagePickerView = target as ImageSelectView
    // Each call toggles the picker. When it is attached and visible it is hidden with the zoom-in
    // animation, and otherwise it is shown with zoom-out. Only the first call adds it to the
    // FrameLayout given in payload.
    if (imagePickerView.parent == null) {
        // Not attached yet: add it, then animate it in
        (payload as FrameLayout).addView(imagePickerView)
        ViewUtils.show(imagePickerView)
        val anim = AnimationUtils.loadAnimation(imagePickerView.context, R.anim.myanimation_zoom_out)
        imagePickerView.startAnimation(anim)
        anim.setAnimationListener(ShowAnimationListener(imagePickerView))
    } else if (ViewUtils.isVisible(imagePickerView)) {
        val anim = AnimationUtils.loadAnimation(imagePickerView.context, R.anim.myanimation_zoom_in)
        imagePickerView.startAnimation(anim)
        anim.setAnimationListener(HideAnimationListener(imagePickerView))
    } else {
        ViewUtils.show(imagePickerView)
        val anim = AnimationUtils.loadAnimation(imagePickerView.context, R.anim.myanimation_zoom_out)
        imagePickerView.startAnimation(anim)
        anim.setAnimationListener(ShowAnimationListener(imagePickerView))
    }
        }
            else -> {
    // target is the bitmap to save, and payload is the activity whose UI thread receives the
    // result.
    val bitmapVar = target as Bitmap
    val activityVar = payload as Activity
    val externalRoot = StorageUtils.externalRoot

    var screenshotsDirectoryPathVar = ""
    // The Screenshots folder under public Pictures is used only when external storage is mounted.
    // If the folder cannot be created, the path stays empty.
    if ("mounted" == Environment.getExternalStorageState()) {
        val defaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .path + "/Screenshots/"
        if (!fileExists(defaultPath)) {
            val directory = File(defaultPath)
            if (directory.exists() || directory.mkdirs()) {
                screenshotsDirectoryPathVar = defaultPath
            }
        } else {
            screenshotsDirectoryPathVar = defaultPath
        }
    }
    val screenshotDirectoryVar = File(screenshotsDirectoryPathVar)
    if (!screenshotDirectoryVar.exists()) {
        screenshotDirectoryVar.mkdir()
    }
    val dateVar = Date()
    val app = App.instance
    val localeDefault: Locale = LanguageUtils.getDefaultLocale(App.AppUtils.getAppContext())
    // The yyyyMMdd_HHmmss pattern gives a 15-character stamp in the app's default locale. Two
    // saves within the same second therefore get the same name, and the later one overwrites the
    // file.
    val simpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", localeDefault)
    val fileName = SqlAppender.concatThree("Screenshot_", simpleDateFormat.format(dateVar), "_gallery.hidepictures.photovault.lockgallery.jpg")
    val screenshotFile = File(screenshotDirectoryVar, fileName)
    try {
        val fileOutputStream = FileOutputStream(screenshotFile)
        // Quality 100 is the highest JPEG setting, and the whole bitmap is written before flush
        // and close.
        bitmapVar.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()
    } catch (e: Throwable) {
        // On any failure the error is printed and reported, ActionRunnable kind 12 runs on the UI
        // thread, and the method returns before the media scan.
        e.printStackTrace()
        CrashReporter.getInstance().recordException(e)
        activityVar.runOnUiThread(ActionRunnable(activityVar, 12))
        return
    }
    // Scanning the written path lets the media store index the new file, and MiscTaskRunnable kind
    // 21 then runs on the UI thread.
    MediaUtils.scanFile(activityVar, screenshotFile.absolutePath)
    activityVar.runOnUiThread(MiscTaskRunnable(activityVar, 21))
            return
        }
        }
    }
}
