package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in for the panel view whose content view app.dispatch7 ValueSupplier kind 3 builds
 * ([PanelContentView], made from this view's context). Nothing in the tree constructs this view or
 * that kind; only the members the caller reads are here.
 */
open class PanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
