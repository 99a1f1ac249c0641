package me.selnotec.imaging.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RadioGroup

/** A group of [IMGColorRadio] swatches; [checkColor] is the colour of the checked one. */
class IMGColorGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {

    var checkColor: Int
        get() = findViewById<IMGColorRadio>(checkedRadioButtonId)?.color ?: Color.WHITE
        set(value) {
            for (i in 0 until childCount) {
                val radio = getChildAt(i) as? IMGColorRadio ?: continue
                if (radio.color == value) {
                    radio.isChecked = true
                    break
                }
            }
        }
}
