package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The RelativeLayout that the pager video item and medium screen layouts use as root and controls
 * container; its callers use only what RelativeLayout has.
 */
class MyRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs)
