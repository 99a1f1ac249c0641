package widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Adds nothing to FloatingActionButton; only the XML inflation constructor exists. The theme
 * tinting (app.util5.tintChildViews) recolours it.
 */
class MyFloatingActionButton(context: Context, attrs: AttributeSet) : FloatingActionButton(context, attrs)
