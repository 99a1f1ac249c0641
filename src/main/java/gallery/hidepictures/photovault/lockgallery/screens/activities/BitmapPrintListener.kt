package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.graphics.Bitmap
import android.print.PrintAttributes
import android.print.PrintManager

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

import app.intent.PathUtils
import app.intent.ToastUtils
import loadrequest.LoadListener
import loadtarget.LoadTarget
import printing.BitmapPrinter

public class BitmapPrintListener(
    @JvmField val activity: ViewPagerActivity,
    @JvmField val printHolder: BitmapPrinter,
    @JvmField val filePath: String,
) : LoadListener<Bitmap> {
    public override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: LoadTarget<Bitmap>?,
        dataSource: DataSource
    ): Boolean {
        val jobName = PathUtils.getFilenameFromPath(filePath)
        val printer = printHolder
        val printManager = printer.context.getSystemService("print") as PrintManager
        // Square images count as portrait; the page orientation follows the bitmap's aspect.
        val isPortrait = resource.width <= resource.height
        val pageSize = if (isPortrait) {
            PrintAttributes.MediaSize.UNKNOWN_PORTRAIT
        } else PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE
        val attributes = (PrintAttributes.Builder().setMediaSize(pageSize)
                .setColorMode(2)// COLOR_MODE_COLOR
                .build())
        val printAdapter = printer.BitmapAdapter(jobName, printer.scaleMode, resource)
        printManager.print(jobName, printAdapter, attributes)
        // Returning false lets the load framework still deliver the bitmap to the target.
        return false
    }

    public override fun onLoadFailed(e: GlideException?, model: Any?, target: LoadTarget<Bitmap>): Boolean {
        // A missing exception or message gives an empty toast text.
        val value = e?.localizedMessage ?: ""
        ToastUtils.showErrorToast(activity, value, true)
        return false
    }
}
