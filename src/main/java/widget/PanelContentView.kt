package widget

import android.content.Context
import android.widget.FrameLayout

/**
 * Stand-in for the content container a [PanelView] holds; app.dispatch7 ValueSupplier kind 3
 * builds one from the panel's context. Nothing in the tree constructs that kind.
 */
open class PanelContentView(context: Context) : FrameLayout(context)
