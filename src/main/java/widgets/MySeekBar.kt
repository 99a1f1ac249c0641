package widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Adds nothing to AppCompatSeekBar; only the XML inflation constructor exists. The theme tinting
 * (app.util5.tintChildViews) recolours its progress and thumb.
 */
class MySeekBar(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs)
