/*
 * Puts a 7dp gap before every item but the first: on the left in left-to-right layouts, on the
 * right in right-to-left ones.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util3.DensityUtil
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App

class ItemSpacingDecoration :
    RecyclerView.ItemDecoration() {
    /**
     * Converted to pixels once, when the decoration is created, using the app context.
     */
    val spacing =
        DensityUtil.dp2px(
            App.AppUtils.getAppContext(),
            7f
        )

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position != 0) {
            val isRtl = LanguageUtils.isRtl(App.AppUtils.getAppContext())
            if (isRtl) {
                outRect.right = spacing
            } else {
                outRect.left = spacing
            }
        }
    }
}
