package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.app.Dialog
import android.content.Context
import android.view.Window
import androidx.annotation.LayoutRes

/**
 * A plain dialog that shows the given layout as its content, without a title; subclasses look up
 * its views with findViewById as soon as they are constructed.
 */
open class BaseAlterDialog(context: Context, @LayoutRes layoutResId: Int) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutResId)
    }
}
