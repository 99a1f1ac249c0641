/*
 * Runs one of several deferred UI or callback actions, chosen by kind. Target and argument must
 * have the types the chosen branch casts them to, or run throws ClassCastException. Kinds 3 to 8
 * each have their own branch, and every other kind falls to the permission-result handler.
 */
package app.task

import app.deferred.PermissionResultHandler
import app.dispatch.ClickDispatcher
import android.graphics.Bitmap
import android.net.Uri
import com.ga.editor.basecommon.remote.HttpManager
import com.ga.editor.basecommon.remote.S3DownloadFileTask
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.bramerel.edit.EditorActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.CallbackDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import java.io.File
import kotlin.jvm.internal.Ref

class CallbackRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    // Left out, as no app code passes them (callers pass 6 and 8; kind 0 came only from
    // BackgroundRunnable kind 2, a media3 audio dispatch that is left out too): kinds 0 and 1 (media3
    // audio/player dispatch via a_2 and this$0), 2 (media3 progressive source internals o_2) and 9
    // (a futures library's internal runner, this$0).
    override fun run() {
        when (kind) {
            3 -> {
                val processInfoCallBack = target as Function1<*, *>
                val item = argument as HttpManager.DownloadCallBack
                // The notification (completion, error or progress) is applied to the callback.
                @Suppress("UNCHECKED_CAST")
                (processInfoCallBack as (HttpManager.DownloadCallBack) -> Unit).invoke(item)
            }
            4 -> {
                val s3DownloadFileTask = target as S3DownloadFileTask
                // downloadCallBack is nullable, so with none set the downloaded file goes
                // unreported.
                val data = argument as File

                s3DownloadFileTask.downloadCallBack?.onCompleted(data)
            }
            5 -> {
                val photoEditorView = target as PhotoEditorView
                val perspectiveBitmapView = argument as PerspectiveBitmapView
                photoEditorView.removeView(perspectiveBitmapView)
            }
            6 -> {
                val editorActivity = target as EditorActivity
                val bitmap = argument as Bitmap
                // Replaces the image shown in the composite edit view with the given bitmap.
                editorActivity.binding.compositeEditView.imageView.setImage(bitmap)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val onResult = argument as (Boolean, Uri) -> Unit
                val storageScoped = target as BaseActivity
                // The dialog gets a ClickDispatcher built from the activity and onResult.
                val callback = ClickDispatcher(4, storageScoped, onResult)
                CallbackDialog(storageScoped, null, callback).show()
            }
            8 -> {
                val itemList = argument as FloatArray
                // The array needs at least two entries, width first, e.g. [1080.0, 1920.0] becomes
                // "1080.0, 1920.0".
                val w = itemList[0]
                val h = itemList[1]
                val txt = "$w, $h"
                val propertiesDialog = target as PropertiesDialog
                // The size text is added under a fixed resource id.
                propertiesDialog.addProperty(2131886711, 0, txt)
            }
            else -> {
                val processInfoCallBack = target as PermissionResultHandler
                val boolean = argument as Ref.BooleanRef
                // The handler always gets false first; the second value is the flag's element when
                // run executes, not when the runnable was built.
                processInfoCallBack(false, boolean.element)
            }
        }
    }

}
