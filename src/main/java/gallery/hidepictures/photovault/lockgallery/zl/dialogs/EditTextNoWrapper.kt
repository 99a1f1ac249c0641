/*
 * A LinearLayout that only adds a mutable canTouch flag, true at creation.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class EditTextNoWrapper(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var canTouch = true
}
