/*
 * A TypeFaceTextView subclass that only forwards the context and attributes.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.content.Context
import android.util.AttributeSet

class MyTextView(context: Context, attrs: AttributeSet) : TypeFaceTextView(context, attrs)
