/*
 * Runs one of eight numbered actions, or a fallback, chosen by kind, by casting the stored target
 * and argument to the types that branch expects. The actions are: send an output size to an
 * executor, deliver a thumbnail bitmap, report a loaded font, start a render stream, set an editor
 * image, open a write-permission dialog, pick between an update flag and a consent prompt, and
 * hand a component event to its handler. If target or argument does not match a branch's casts,
 * run throws ClassCastException.
 */
package app.callbacks2

import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import com.lanbetec.photoeditor.RealPhotoEditor
import app.codec.MediaBundleCodec
import app.update.UpdateState
import app.thumbs.ThumbnailDecodeTask
import fonts.FontLoader
import app.render.VideoFrameRenderer
import app.render.RenderListener
import androidx.media3.common.util.Size as FrameSize
import app.componentevents.ComponentEventHandler
import app.componentevents.ComponentEvent
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.WritePermissionDialog
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.media.helpers2.GdprConsentHelper
import app.deferred.LazyValueTask
import kotlin.jvm.internal.Ref

class ActionRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        val z = false
        // Any kind outside 0 to 7 falls to the else branch, which posts the argument Runnable onto
        // the target View.
        when (kind) {
            0 -> {
                val handler = target as androidx.media3.effect.h_2
                val size = argument as FrameSize
                val width = size.width
                val k = handler.k
                // The size is not applied here but passed to the listener executor. The width and
                // height are copied out first, so OutputSizeRunnable runs on whatever thread that
                // executor uses.
                k.owner.listenerExecutor.execute(
                    OutputSizeRunnable(k, width, size.height)
                )
            }

            1 -> {
                val decodeTask = target as ThumbnailDecodeTask
                // delivered is set before the listener is called, so it is already true while
                // onBitmapReady runs. A null bitmap is passed on as it is, with false as the
                // second flag.
                decodeTask.delivered = true

                val bitmap = argument as Bitmap?
                decodeTask.listener.onBitmapReady(bitmap, false)
            }

            2 -> {
                (target as FontLoader.FontCallback).onFontLoaded(
                    argument as Typeface?
                )
            }

            3 -> {
                (target as VideoFrameRenderer.FrameCallback)
                val callback = argument as RenderListener
                callback.onStreamStarted()
            }

            4 -> {
                val photoEditorView = target as RealPhotoEditor
                val bitmap = argument as Bitmap?
                photoEditorView.editorView.imageView.setImage(bitmap)
            }

            5 -> {
                val callback = BaseActivity.pendingUriCallback
                val activity = target as BaseActivity
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // The dialog is built only while the activity is neither destroyed nor
                    // finishing. The string argument, which may be null, goes into a LazyValueTask
                    // of kind 4 bound to the activity.
                    WritePermissionDialog(activity, LazyValueTask(4, activity, argument as String?))
                }
            }

            6 -> { // ZLSettingActivity
                val isUpdate = ZLSettingActivity.defaultFlag
                val controller = UpdateState.current
                // With no current controller the test falls back to false, so the consent branch
                // runs. If a controller is present and upgrading, the BooleanRef in target is set
                // to true and no consent is shown.
                if (if (controller != null) controller.isUpgrading else z) {
                    val settingActivity = target as Ref.BooleanRef
                    settingActivity.element = true
                } else {
                    val sharedPreferences = argument as ZLSettingActivity
                    GdprConsentHelper.showConsent(sharedPreferences, MediaBundleCodec(26))
                }
            }

            7 -> {
                val entry = target as Map.Entry<*, *>
                val task = entry.key as ComponentEventHandler
                // The handler is the key of the map entry in target, and the entry's value is not
                // read. The event may be null.
                val preloadTarget = argument as ComponentEvent?
                task.handle(preloadTarget)
            }

            else -> (target as View).post(argument as Runnable?)
        }
    }
}
