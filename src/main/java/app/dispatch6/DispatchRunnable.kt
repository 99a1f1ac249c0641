/*
 * Runs one of several small UI, dialog, provider and media-scan jobs from a single Runnable,
 * picked by the integer type given at construction. Each branch of run casts first and second to
 * what it needs and does its work synchronously on whatever thread executes the Runnable. It keeps
 * no state between runs. Nothing is validated before run, so callers must pair each type with
 * matching arguments.
 */
package app.dispatch6

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.view.View
import android.view.ViewGroup
import android.widget.ListPopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.effect.DefaultVideoFrameProcessor
import app.admin.HintOverlayView
import app.dialogs.DialogBase
import app.dialogs.FreeSpaceDialogHelper as StorageFullDialog
import app.components.ProviderSlot
import app.dispatch7.PermissionCallback
import app.dispatch7.UiActionTask
import com.google.android.exoplayer2.extractor.SeekMap as SeekInfo
import app.filter.MaskEdgeFilter
import utils.DensityUtils
import app.holder.AdState
import com.google.firebase.inject.Provider
import app.util5.MediaUtils
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPickerFileBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.WritePermissionDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import app.util5.MediaScanCallback
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import v1.SurfaceListener

/**
 * One Runnable serves many unrelated jobs. type picks the branch, and first and second are cast to
 * whatever that branch needs, so a wrong pairing throws ClassCastException only when run. Any type
 * without its own branch falls to else, which needs second to be a SurfaceListener.
 * Types 0 (myTarget MRAID j0_2), 2, 16 and 17 (media3 transformer / audio internals, this$0), 5
 * (exoplayer2 source k_2), 18 (kotlinx select internals) and 19 to 21 (InMobi Ik, W1_2,
 * InMobiSdk.b) are left out: nothing passes them.
 * Type 15 (media3 DefaultVideoFrameProcessor's private listener, obfuscated f) is left out too: nothing passes it.
 */
class DispatchRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    /**
     * Argument order is reversed from the primary constructor: the message is given first here but
     * stored in second, which is where branch 7 casts it to String.
     */
    constructor(message: String?, lockFilesManager: LockFilesManager) : this(7, lockFilesManager, message)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            1 -> {
                // second must be a non-null Bitmap, since the cast is to a non-null type; hasMask
                // is set before the bitmap reaches the effect.
                val filter = first as MaskEdgeFilter
                filter.hasMask = true
                filter.effect.setMaskBitmap(second as Bitmap, false)
            }
            3 -> {
                val overlay = first as HintOverlayView
                // A dismissed overlay is left untouched; otherwise it is positioned around second
                // with zero offsets, and second may be null because the cast allows it.
                if (!overlay.dismissed) {
                    overlay.positionAroundTarget(0, 0, second as View?)
                }
            }
            4 -> {
                val dialog = second as DialogBase
                // measuredWidth is 0 until the content layout has been measured, so this must run
                // after a layout pass for the popup to match the dialog's width.
                val measuredWidth = dialog.questionBinding().contentLayout.measuredWidth
                val popup = first as ListPopupWindow
                popup.setWidth(measuredWidth)
                // The height is not derived from the content; it is always 180 dp, converted to
                // pixels by DensityUtils for the dialog's context.
                popup.setHeight(
                    DensityUtils.dpToPx(
                        dialog.context,
                        180.0f
                    )
                )
            }
            6 -> {
                val slot = first as ProviderSlot<Any?>
                val provider = second as Provider<Any?>?
                if (slot.provider !== ProviderSlot.EMPTY_PROVIDER) {
                    // A slot accepts a provider only while it still holds EMPTY_PROVIDER, so a
                    // second provide throws before any field is changed.
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the slot's monitor the pending handler is taken and cleared and the
                // provider is stored together, so no caller sees the new provider alongside the
                // old handler.
                val pendingHandler = synchronized(slot) {
                    val handler = slot.pendingHandler
                    slot.pendingHandler = null
                    slot.provider = provider
                    handler
                }
                // The handler is notified after the synchronized block ends, so onProvided does
                // not run while the slot's monitor is held.
                pendingHandler.onProvided(provider)
            }
            7 -> {
                val manager = first as LockFilesManager
                val message = second as String?
                val activity = manager.activity
                // With a message, an alert shows it under a fixed title with a positive button
                // whose listener is null, so it only dismisses. Without one, only the title string
                // appears as a short toast.
                if (message != null) {
                    val builder = AlertDialog.Builder(activity, 2131952016)
                        .setTitle(activity.getString(2131886828))
                    builder.setMessage(message)
                    builder.setPositiveButton(2131887157, null).show()
                } else {
                    ToastUtils.showToastResShort(2131886828, activity)
                }
            }
            8 -> {
                val activity = first as CleanResultActivity
                // A destroyed activity gets no dialog, and a null message also shows nothing.
                if (!activity.isDestroyed) {
                    val message = second as String?
                    if (message != null) {
                        StorageFullDialog.show(activity, message)
                    }
                }
            }
            9 -> {
                val fragment = first as ContentFragment
                // scrollPending is cleared even when the view is null and the callback is skipped.
                fragment.scrollPending = false
                // The callback runs only while the fragment still has a view, for example not
                // after its view has been destroyed.
                if (fragment.view != null) {
                    (second as Function0<*>).invoke()
                }
            }
            10 -> {
                val activity = first as BaseStorageAccessActivity
                // The dialog is built only for a live activity. second is cast inside the confirm
                // callback, so it must be a non-null String when that callback fires, not when
                // this Runnable runs.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    WritePermissionDialog(activity, { UiActionTask(5, activity, second as String)() })
                }
            }
            11 -> {
                // The cast allows null but the call forces items with !!, so a null second throws
                // NullPointerException; false and 28 are passed through unchanged.
                val items = second as ArrayList<*>?
                ViewPagerActivity.handleGotMedia(first as ViewPagerActivity, items!!, false, 28)
            }
            12 -> SplashFullAdHelper.onAdFinished(first as androidx.fragment.app.FragmentActivity, second as String)
            13 -> {
                val fragment = second as PickerFileFragment
                // requireViewBinding is called twice, so the fragment must have its binding when
                // this runs.
                val measuredHeight = (fragment.requireViewBinding() as FragmentPickerFileBinding).tvConfirm.measuredHeight
                val btnImport = (fragment.requireViewBinding() as FragmentPickerFileBinding).tvConfirm
                val params = btnImport.layoutParams as? ViewGroup.MarginLayoutParams
                // The confirm view's measured height plus its bottom margin, or plus 0 when its
                // layout params carry no margins; a 48 px view with a 16 px margin gives 64.
                val value = measuredHeight + (params?.bottomMargin ?: 0)
                (first as (Int) -> Any?).invoke(value)
            }
            14 -> {
                // scanInProgress is set and expectedScans is raised by the path count before
                // scanFile is called; three paths add 3 to the counter.
                AdState.scanInProgress = true
                val counter = MediaUtils.expectedScans
                val paths = first as ArrayList<String>
                counter.addAndGet(paths.size)
                // Mime types are derived from the same path list and passed in the same order as
                // pathArray; a new MediaScanCallback receives the scan results.
                val mimeTypes = MediaUtils.getMimeTypes(paths)
                val pathArray = paths.toTypedArray()
                MediaScannerConnection.scanFile(second as Context, pathArray, mimeTypes, MediaScanCallback())
            }
            22 -> {
                val callback = first as PermissionCallback
                val ref = second as Ref.BooleanRef
                // ref.element is read when this runs, not when the Runnable was built, so later
                // writes to the shared BooleanRef are seen.
                callback.invoke(false, ref.element)
            }
            else -> {
                val listener = second as SurfaceListener
                listener.onEvent()
            }
        }
    }

}
