/*
 * Draws a pill-shaped choice for one color channel (all, red, green or blue) from a layout that
 * holds an icon and a label. The channel is read once from XML attributes during construction and
 * cannot be set from outside. It decides both the label and icon filled in by init and the stroked
 * background chosen each time the view is selected. Deselecting always falls back to one plain
 * background, whatever the channel.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.ga.editor.basecommon.widget.TypeFaceTextView
import com.lanbetec.photoeditor.EditorAttrs
import com.lanbetec.photoeditor.R

class ColorRadioButtonKt(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Assigned only inside init, so the channel stays fixed for the life of the view.
     */
    var colorType: ColorType = ColorType.RGB
        private set

    /**
     * These lazy lookups work only after the inflate call in init has added the children; reading
     * them earlier finds nothing and the !! throws.
     */
    val ivColor by lazy {
        findViewById<AppCompatImageView>(R.id.iv_color)!!
    }
    val tvColor by lazy {
        findViewById<TypeFaceTextView>(R.id.tv_color)!!
    }

    init {
        colorType = ColorType.RGB
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        inflate(context, R.layout.view_color_radio_btn, this)

        val typedArray = context.obtainStyledAttributes(attrs, EditorAttrs.ids, 0, 0)
        // Index 0 of EditorAttrs.ids holds the channel. A missing attribute yields 1, which means
        // RGB, and any value outside 1..4 keeps the RGB assigned at the start of init.
        when (typedArray.getInt(0, 1)) {
            1 -> colorType = ColorType.RGB
            2 -> colorType = ColorType.RED
            3 -> colorType = ColorType.GREEN
            4 -> colorType = ColorType.BLUE
        }
        typedArray.recycle()
        when (colorType) {
            ColorType.RGB -> {
                tvColor.text = "RGB"
                ivColor.setImageResource(R.drawable.ic_color_r_g_b)
            }
            ColorType.RED -> {
                tvColor.text = "R"
                ivColor.setImageResource(R.drawable.ic_point_r)
            }
            ColorType.GREEN -> {
                tvColor.text = "G"
                ivColor.setImageResource(R.drawable.ic_point_g)
            }
            ColorType.BLUE -> {
                tvColor.text = "B"
                ivColor.setImageResource(R.drawable.ic_point_b)
            }
        }
    }

    /**
     * Calls super first so the selected state is stored, then swaps the background, which is the
     * only visual change on selection.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            when (colorType) {
                ColorType.RGB -> {
                    setBackgroundResource(R.drawable.bg_shape_radius_20_stoke_9b44f1_ffffff)
                }
                ColorType.RED -> {
                    setBackgroundResource(R.drawable.bg_shape_radius_20_stoke_ff9fc3_ffffff)
                }
                ColorType.GREEN -> {
                    setBackgroundResource(R.drawable.bg_shape_radius_20_stoke_13c2df_ffffff)
                }
                ColorType.BLUE -> {
                    setBackgroundResource(R.drawable.bg_shape_radius_20_stoke_598bf3_ffffff)
                }
            }
        } else {
            setBackgroundResource(R.drawable.bg_shape_radius_20_ffffff)
        }
    }


    companion object {
        const val DEFAULT_TYPE = 0
    }
}
