package widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * Adds nothing to SwitchCompat; only the XML inflation constructor exists. The theme tinting
 * (app.util5.tintChildViews) recolours its thumb and track.
 */
class MySwitchCompat(context: Context, attrs: AttributeSet) : SwitchCompat(context, attrs)
