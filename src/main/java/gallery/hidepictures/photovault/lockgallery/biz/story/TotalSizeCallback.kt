/*
 * Receives the summed byte size from StoryPropertiesLoader on the UI thread. It formats the size
 * with AppHelper.formatBytesSpaced, writes it into the size row of the properties binding, and
 * tints it when useHighlight is set.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util4.AppHelper
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding

class TotalSizeCallback(val propertyHelper: StoryPropertyHelper,val bindingLazy: Lazy<DialogPropertiesBinding>) :
    (Long) -> Unit {
    override fun invoke(size: Long) {

        val file = AppHelper.formatBytesSpaced(size)


        // requireViewById throws if sizeHolder or its property_value child is missing, instead of
        // returning null.
        bindingLazy.value.root.requireViewById<ViewGroup>(R.id.sizeHolder)
            .requireViewById<TextView>(R.id.property_value).text =
            file
        bindingLazy.value.root.requireViewById<ViewGroup>(R.id.sizeHolder)
            .requireViewById<TextView>(R.id.property_value)
            .apply {
                if (propertyHelper.useHighlight) {
                    setTextColor(ContextCompat.getColor(context, R.color.positionGreen))
                }
            }
    }

}
