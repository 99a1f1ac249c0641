package app.task

import app.deferred.PermissionResultHandler
import app.dispatch.ErrorCallback
import app.future.TaskFuture
import androidx.media3.extractor.SeekMap as SeekInfo
import app.player.ErrorNotice
import android.graphics.Bitmap
import android.net.Uri
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.a_2
import androidx.media3.exoplayer.source.o_2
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

/**
 * Dispatches on kind; target and argument must match the types that branch casts to.
 */
class CallbackRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val processInfoCallBack = target as Function1<*, *>
                val item = argument as HttpManager.DownloadCallBack
                HttpManager.notifyDownloadCallback(
                    processInfoCallBack,
                    item
                )
            }
            4 -> {
                val s3DownloadFileTask = target as S3DownloadFileTask
                val data = argument as File

                S3DownloadFileTask.notifySuccess(s3DownloadFileTask, data)
            }
            5 -> {
                val photoEditorView = target as PhotoEditorView
                val perspectiveBitmapView = argument as PerspectiveBitmapView
                photoEditorView.removeView(perspectiveBitmapView)
            }
            6 -> {
                val editorActivity = target as EditorActivity
                val bitmap = argument as Bitmap
                // Must run on the thread that owns the editor's views, since it updates the image
                // view directly.
                editorActivity.binding.compositeEditView.imageView.setImage(bitmap)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val onResult = argument as (Boolean, Uri) -> Unit
                val storageScoped = target as BaseActivity
                // Wraps the result callback so the confirm dialog can report the outcome to it.
                val callback = ErrorCallback(4, storageScoped, onResult)
                CallbackDialog(storageScoped, null, callback).show()
            }
            8 -> {
                val itemList = argument as FloatArray
                val w = itemList[0]
                val h = itemList[1]
                val txt = "$w, $h"
                val propertiesDialog = target as PropertiesDialog
                // The message shows the two floats as "w, h", e.g. 1080.0 and 1920.0 become
                // "1080.0, 1920.0".
                propertiesDialog.addProperty(2131886711, 0, txt)
            }
            9 -> {
                val runnable = target as Runnable
                val outerFaker = argument as TaskFuture.Runner

                try {
                    // The run result is discarded and null passed on, so success always completes
                    // with null.
                    val result: Void? = runnable.run().let {
                        null
                    }

                    outerFaker.`this$0`.j(result)

                } catch (e: java.lang.Exception) {
                    // Only Exception is caught; an Error thrown by the runnable escapes without
                    // completing the future.
                    outerFaker.`this$0`.k(e)
                }

            }

            0 -> {
                val eventListener2 = target as a_2
                val audioSinkPositionDiscontinuity = argument as AudioSink.a_2
                eventListener2.b.`this$0`.r.N(audioSinkPositionDiscontinuity)
            }
            1 -> {
                val eventListener3 = target as ErrorNotice
                val playerError = argument as Exception
                eventListener3.listener.`this$0`.r.v(
                    playerError
                )
            }
            2 -> {
                val source = target as o_2
                val seekInfo = argument as SeekInfo

                // The given seek info is kept only when v is null; otherwise an unseekable one
                // with the unset-time constant is stored.
                if (source.v == null) {
                    source.D = seekInfo
                } else{
                    source.D = SeekInfo.Unseekable(-9223372036854775807L)
                }

                source.E = seekInfo.durationUs
                // T is set only when Y is false and the duration equals the unset-time constant
                // (Long.MIN_VALUE + 1).
                source.T = !source.Y && seekInfo.durationUs == -9223372036854775807L
                // U becomes 7 when T is set, otherwise 1.
                source.U = if(source.T) 7 else 1
                // When z is already set, g is told the new duration and seekability; otherwise z()
                // is called instead.
                if(source.z){
                    source.g.v(source.E,seekInfo.isSeekable(),source.T)
                }else{
                    source.z()
                }
            }
            else -> {
                // Any kind not listed above calls the handler with false and the flag's current
                // value.
                val processInfoCallBack = target as PermissionResultHandler
                val boolean = argument as Ref.BooleanRef
                processInfoCallBack(false, boolean.element)
            }
        }
    }

}
