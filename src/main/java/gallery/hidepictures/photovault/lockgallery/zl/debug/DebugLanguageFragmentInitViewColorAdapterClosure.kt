/*
 * Sets the list's divider drawable to a solid ColorDrawable of the c226AF8 color, read through the
 * fragment's resources each time the divider decoration is configured.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import gallery.hidepictures.photovault.lockgallery.debug.DebugLanguageFragment
import android.graphics.drawable.ColorDrawable
import gallery.hidepictures.photovault.lockgallery.R

internal class DebugLanguageFragmentInitViewColorAdapterClosure(
    private val fragment: DebugLanguageFragment,
) : Function1<com.syvinix.easyrv.DividerDecoration, Unit> {
    override fun invoke(dp: com.syvinix.easyrv.DividerDecoration) {
        val color = fragment.resources.getColor(R.color.c226AF8)
        dp.drawable = ColorDrawable(color)
    }
}
