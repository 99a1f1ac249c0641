package gallery.hidepictures.photovault.lockgallery.ss.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The thumbnail of the media and album grids: always square. Its side follows the width of the
 * grid cell, or the height when the grid scrolls sideways ([isHorizontalScrolling]).
 */
open class MySquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** True when the grid scrolls horizontally, so the cell height fixes the side. */
    var isHorizontalScrolling = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = if (isHorizontalScrolling) heightMeasureSpec else widthMeasureSpec
        super.onMeasure(spec, spec)
    }
}
