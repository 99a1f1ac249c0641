/*
 * An AppCompat check box subclass that only forwards the context and XML attributes.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

class MyAppCompatCheckbox(context: Context, attrs: AttributeSet) :
    AppCompatCheckBox(context, attrs)
