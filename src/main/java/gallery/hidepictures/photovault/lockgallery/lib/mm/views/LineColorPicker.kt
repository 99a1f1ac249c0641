package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.animation.LineColorTouchListener
import app.dispatch.CollageAdjustCallback
import app.intent.ViewUtils
import app.utils.LineColorPickerListener

/**
 * Horizontal row of color swatches; touches go to LineColorTouchListener and size-dependent setup
 * waits for layout.
 */
class `LineColorPicker`(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    var index = 0
    val colors: MutableList<Int?> = ArrayList()
    val selectedIndex = -1
    private var enabled = false

    /** The first nonzero width the picker was laid out with; 0 until then. */
    var lastWidth = 0

    /** Whether the swatches of [colors] were inflated (once, after the first layout). */
    var colorsAdded = false

    var listener: LineColorPickerListener?
        get() = null
        set(value) {
        }

    val currentColor: Int
        get() = (this.colors as List<*>)[this.index] as Int

    init {
        context.getResources().getDimension(2131166092)
        // Deferred until the view has been laid out and has a size.
        ViewUtils.doOnLayout(CollageAdjustCallback(this, 2), this)
        // 0 is LinearLayout.HORIZONTAL.
        this.setOrientation(0)
        this.setOnTouchListener(LineColorTouchListener(this, 0))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
