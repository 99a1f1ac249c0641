/*
 * Binds one row of the debug language list. The row's model is a string resource id, which is
 * resolved through the fragment's resources and shown in the row's text view in the c151623 color.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import gallery.hidepictures.photovault.lockgallery.debug.DebugLanguageFragment
import com.syvinix.easyrv.BindingAdapter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ViewItemTestBinding

internal class DebugItemBinder(
    private val fragment: DebugLanguageFragment,
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val string = holder.getModel<Int>()
        val itemTestBinding = holder.getBinding<ViewItemTestBinding>()
        val color = fragment.resources.getColor(R.color.c151623)
        itemTestBinding.textView.setTextColor(color)
        // This string resource carries a format placeholder
        if(string == 2131886456) {
            // The "20" fills the string's placeholder, so the raw format specifier is not shown.
            val format = String.format(fragment.getString(string), "20")
            itemTestBinding.textView.text = format
        }else{
            itemTestBinding.textView.text = fragment.getString(string)
        }
    }
}
