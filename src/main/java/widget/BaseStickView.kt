package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Base of the floating "back to top" buttons (FastStickView): an AppCompat image view built with
 * (context, attrs, defStyleAttr), which the subclass shows and hides as its list scrolls.
 */
open class BaseStickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
