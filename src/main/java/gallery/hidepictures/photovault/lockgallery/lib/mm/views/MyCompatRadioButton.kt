/*
 * An AppCompat radio button subclass that only forwards the context and XML attributes.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

class `MyCompatRadioButton`(context: Context, attrs: AttributeSet) :
    AppCompatRadioButton(context, attrs)
