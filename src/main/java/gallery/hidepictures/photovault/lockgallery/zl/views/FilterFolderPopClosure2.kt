/*
 * Styles a list divider so it is also drawn at the edges, sized by the cm_dp_6 dimension in
 * pixels. It is filled with the activity's themeMainBg color, resolved again on each call.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.FragmentActivity
import com.syvinix.easyrv.DividerDecoration
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils

class FilterFolderPopClosure2(private val context: FragmentActivity): (DividerDecoration) -> Unit {
    override fun invoke(divider: DividerDecoration) {
        val size = context.resources.getDimensionPixelSize(R.dimen.cm_dp_6)
        divider.showEdge = true
        divider.size = size
        divider.drawable = ColorDrawable(ActivityUtils.resolveThemeColor(R.attr.themeMainBg, context))
    }
}
