package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window insets of an edge-to-edge [BaseDialog2] (set by dialog/DialogShowListener on its content
 * root): the content keeps its own bottom padding [basePaddingBottom] plus the navigation bar
 * inset, and the dialog's bottom strip in [frame] is made as tall as that inset (at least 1 px).
 */
class DialogInsetsListener(
    private val dialog: BaseDialog2,
    private val frame: FrameLayout,
    private val basePaddingBottom: Int
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, basePaddingBottom + navBottom)
        val bar = frame.findViewWithTag<View>(dialog.bottomBarTag) ?: dialog.bottomBarView
        bar?.layoutParams?.let { params ->
            params.height = maxOf(navBottom, 1)
            bar.layoutParams = params
        }
        return insets
    }
}
