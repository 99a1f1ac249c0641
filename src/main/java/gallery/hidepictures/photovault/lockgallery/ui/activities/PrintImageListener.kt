package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.graphics.Bitmap
import androidx.print.PrintHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import app.intent.PathUtils
import extensions.showErrorToast

/**
 * 打印图片监听。
 */
class PrintImageListener(
    private val activity: ViewPagerActivity,
    private val printRequest: PrintHelper,
    private val filePath: String,
) : V3.e_2<Bitmap> {
    /**
     * An image wider than it is tall prints as landscape, and a square one prints as portrait (the
     * served PrintHelper's printBitmap, with its colour and scale mode). The print job is named
     * after the file name, and false is always returned.
     */
    override fun b(p1: Bitmap?, p2: Any, p3: com.bumptech.glide.request.target.Target<Bitmap>?, p4: DataSource): Boolean {
        val bitmap = p1!!
        val childName = PathUtils.getFilenameFromPath(filePath)
        printRequest.printBitmap(childName, bitmap)

        return false
    }

    override fun h(p1: GlideException?, p2: Any?, p3: com.bumptech.glide.request.target.Target<Bitmap>): Boolean {
        // A null error or message becomes empty toast text.
        var errorMsg = p1?.localizedMessage
        if (errorMsg == null) {
            errorMsg = ""
        }
        showErrorToast(activity, errorMsg, true)
        return false
    }
}
