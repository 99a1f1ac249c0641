package widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * Adds nothing to AppCompatSpinner; only the XML inflation constructor exists. The theme tinting
 * (app.util5.tintChildViews) recolours its items.
 */
class MySpinner(context: Context, attrs: AttributeSet) : AppCompatSpinner(context, attrs)
