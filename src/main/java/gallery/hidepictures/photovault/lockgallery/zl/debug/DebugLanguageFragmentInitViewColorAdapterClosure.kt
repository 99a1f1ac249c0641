package gallery.hidepictures.photovault.lockgallery.zl.debug

import gallery.hidepictures.photovault.lockgallery.debug.DebugLanguageFragment
import android.graphics.drawable.ColorDrawable
import gallery.hidepictures.photovault.lockgallery.R

internal class DebugLanguageFragmentInitViewColorAdapterClosure(
    private val fragment: DebugLanguageFragment,
) : Function1<com.syvinix.easyrv.d_2, Unit> {
    override fun invoke(dp: com.syvinix.easyrv.d_2) {
        val color = fragment.R().getColor(R.color.c226AF8)
        // The row background drawable uses the theme accent color, read from the fragment's
        // resources each time the closure runs.
        dp.e = ColorDrawable(color)
    }
}
