/*
 * Receives the result of a bitmap load made for printing. On success the loaded bitmap goes to the
 * print helper as a job named after the file name taken from filePath. On failure an error toast
 * shows the exception's localized message. Both callbacks return false, so the loading library
 * still hands the result or error on to the target as usual.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.graphics.Bitmap

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

import app.intent.PathUtils
import app.intent.ToastUtils
import androidx.print.PrintHelper as BitmapPrinter
import com.bumptech.glide.request.RequestListener as LoadListener
import com.bumptech.glide.request.target.Target as LoadTarget

public class BitmapPrintListener(
    @JvmField val activity: ViewPagerActivity,
    @JvmField val printHolder: BitmapPrinter,
    @JvmField val filePath: String,
) : LoadListener<Bitmap> {
    public override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: LoadTarget<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val jobName = PathUtils.getFilenameFromPath(filePath)
        // The served PrintHelper's printBitmap: page orientation follows the bitmap's aspect
        // (square counts as portrait), colour mode, its scale mode.
        printHolder.printBitmap(jobName, resource)
        // Returning false lets the target also receive the bitmap after the print job is started.
        return false
    }

    public override fun onLoadFailed(e: GlideException?, model: Any?, target: LoadTarget<Bitmap>, isFirstResource: Boolean): Boolean {
        // When the exception or its message is null, the toast gets an empty string.
        val value = e?.localizedMessage ?: ""
        ToastUtils.showErrorToast(activity, value, true)
        return false
    }
}
