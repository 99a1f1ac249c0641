/*
 * Runs one deferred task picked by kind, with first and second holding that task's two inputs as
 * Any. Each branch casts them to the types it expects, so a caller must pair each kind with
 * matching inputs; a mismatch throws ClassCastException when run is called, not when the object is
 * built. The tasks are independent: they adjust layout margins, upload a GL texture, add a
 * property row, show a dialog, hand media to an activity, finish an ad flow or rewrite a
 * MediaStore row.
 */
package app.callbacks2

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.opengl.GLES20
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import app.stats.AppSession
import app.deferred.UiTask
import app.util3.DensityUtil
import app.intent.MediaUtils
import app.taskapi.CompletionCallback
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPropertyHelper
import dispatch.LookupFilter2
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils
import gallery.hidepictures.photovault.lockgallery.databinding.DialogBackgroundPlaybackPermissionBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.BackgroundPlaybackPermissionDialog
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView

// One shared runnable; kind selects which of the deferred tasks runs.
class TaskRunnable(
    val kind: Int,
    val first: Any,
    val second: Any
) : Runnable {

    override fun run() {
        when (kind) {
            // Kind selects one deferred task; any kind not listed does nothing. Left out, as no
            // app code passes them (callers pass 10, 15, 16, 18): kinds 0 and 1 (media3
            // DefaultVideoFrameProcessor/effect internals), 3, 4 and 5 (media3 audio/video
            // renderer dispatch via a_2 and this$0), 6 (media3's GL surface texture swap), 9
            // (exoplayer2 progressive media period internals, k_2), 8 (Room's internal x_2
            // lock release), 2 (a GL bitmap-texture upload), 7 (a work result producer's
            // completion), 17 (an int source-to-sink relay) and the old else branch
            // (renderer decoder-stats dispatch via this$0).
            10 -> {
                val property = first as StoryPropertyHelper
                val point = second as FloatArray
                // Joins the first two floats as "x, y", so [1.5, 2.0] gives "1.5, 2.0"; an array
                // shorter than two throws.
                val text = point[0].toString() + ", " + point[1].toString()
                property.addPropertyRow(2131886711, 0, text)
            }

            11 -> {
                val access0 = first as Bitmap
                // A recycled bitmap can't be uploaded, so the task quietly does nothing.
                if (!access0.isRecycled) {
                    val access = second as LookupFilter2
                    // A lookupTextureId of -1 means no texture yet, so the upload happens once and
                    // later runs keep the stored id. GL calls here need a current GL context on
                    // the calling thread.
                    if (access.lookupTextureId == -1) {
                        GLES20.glActiveTexture(33987)
                        access.lookupTextureId = OpenGlUtils.loadTexture(access0, access.lookupTextureId, false)
                    }
                }
            }

            12 -> {
                val h = BaseActivity.pendingUriCallback
                val startTime = first as BaseActivity
                // A dialog can't be shown on a destroyed or finishing activity, so the path is
                // dropped then.
                if (!startTime.isDestroyed && !startTime.isFinishing) {
                    val access2 = second as String
                    ConfirmDialog(startTime, UiTask(startTime, access2, 9)::invoke)
                }
            }

            13 -> {
                val access2 = second as ArrayList<MediaItem2>
                (first as ViewPagerActivity).handleGotMedia(access2, false)
            }

            14 -> {
                val end = first as DialogBackgroundPlaybackPermissionBinding
                // The binding keeps the enable-now button (the first id it checks) as messageText.
                val button = end.messageText
                val params = button.layoutParams as ViewGroup.MarginLayoutParams
                val dialog = second as BackgroundPlaybackPermissionDialog
                val mode = DensityUtil.screenMode(dialog.activity)
                // Screen modes 1 and 9 take the second dimension and every other mode takes the
                // first.
                params.topMargin =
                    if (mode != 1 && mode != 9) {
                        dialog.activity.resources.getDimensionPixelSize(2131165860)
                    } else {
                        dialog.activity.resources.getDimensionPixelSize(2131165899)
                    }
                // Setting the params back makes the view lay out again with the new margin.
                button.layoutParams = params
            }

            15 -> {
                val buster = first as androidx.fragment.app.FragmentActivity
                val path = second as String
                SplashFullAdHelper.onAdFinished(buster, path)
            }

            16 -> {
                val access = FastStickView.DEFAULT_FLAG
                val start = first as View
                // The stick view sits above the first view, e.g. measured height 120 + bottom
                // margin 16 + dimension 24.7 truncated to 24 gives a bottom margin of 160.
                val end = (start.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                val startTime = second as FastStickView
                (startTime.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    start.measuredHeight + end + startTime.context.resources.getDimension(2131165827).toInt()
                startTime.layoutParams = startTime.layoutParams
            }

            18 -> {
                // The path sits in an array so it can serve as the selection argument for the
                // "_data = ?" clause.
                val start = arrayOf(first as String)
                val end = second as Uri
                try {
                    // Three values are put below, so capacity 3 fits them; display name and title
                    // both take the file name derived from the path.
                    val values = ContentValues(3)
                    values.put("_data", start[0])
                    values.put("_display_name", MediaUtils.getFileName(start[0]))
                    values.put("title", MediaUtils.getFileName(start[0]))
                    // Only rows at this uri whose stored data path equals the given path are
                    // rewritten.
                    AppSession.getInstance().contentResolver.update(end, values, "${MediaStore.MediaColumns.DATA} = ?", start)
                } catch (access: Exception) {
                    // Any failure during the update ends the task without a result or a rethrow.
                    return
                }
            }

        }
    }
}
