/*
 * An AppCompat edit text subclass that only forwards the context and XML attributes.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class `MyEditText`(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs)
