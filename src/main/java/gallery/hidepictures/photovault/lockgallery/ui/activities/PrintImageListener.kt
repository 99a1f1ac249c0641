package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.content.Context
import android.graphics.Bitmap
import android.print.PrintAttributes
import android.print.PrintAttributes.MediaSize
import android.print.PrintManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import app.intent.PathUtils
import extensions.showErrorToast

/**
 * 打印图片监听。
 */
class PrintImageListener(
    private val activity: ViewPagerActivity,
    private val printRequest: k2.b_2,
    private val filePath: String,
) : V3.e_2<Bitmap> {
    /**
     * An image wider than it is tall prints as landscape, and a square one prints as portrait. The
     * print job is named after the file name, and false is always returned.
     */
    override fun b(p1: Bitmap, p2: Any, p3: com.bumptech.glide.request.target.Target<Bitmap>?, p4: DataSource): Boolean {
        val bitmap = p1
        val childName = PathUtils.getFilenameFromPath(filePath)
        val ctx = printRequest.a
        val mediaSize =
            if (bitmap.width > bitmap.height) MediaSize.UNKNOWN_LANDSCAPE else MediaSize.UNKNOWN_PORTRAIT
        ctx.getSystemService(Context.PRINT_SERVICE)
            .let { it as PrintManager }
            .print(
                childName,
                printRequest.a_2(childName, printRequest.b, bitmap),
                PrintAttributes.Builder()
                    .setMediaSize(mediaSize)
                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                    .build()
            )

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
