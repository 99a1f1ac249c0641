/*
 * Adds a fixed 7 dp gap before every item except the first, placed on the left in left-to-right
 * layouts and on the right when the app language is right-to-left.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App
import utils.DensityUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * Converted once, when the decoration is created, using the application context's density.
     */
    val spacingPx: Int = DensityUtils.dpToPx(App.getAppContext(), 7f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position (-1) still gets the gap; only position 0 does not.
        if (position != 0) {
            if (LanguageUtils.isRtl(App.getAppContext())) {
                outRect.right = spacingPx
            } else {
                outRect.left = spacingPx
            }
        }
    }
}
