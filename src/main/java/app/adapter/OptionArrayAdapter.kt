/*
 * Fills a drop-down with three string resources and highlights the entry at selectedPosition. It
 * measures the widest entry once through WindowUtil, and getView forces every row to that width
 * when the result is positive. The selected row gets a blue rounded background shaped by whether
 * it is first, last or in the middle, and a text color that depends on night mode. Other rows get
 * a transparent background and the theme's secondary text color.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util5.getThemeAttrValue
import app.util5.isUsingNightMode
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.media.utils.WindowUtil

class OptionArrayAdapter(context: Context, private val selectedPosition: Int) :
    ArrayAdapter<String>(context, R.layout.item_lock_option, R.id.tv_option) {
    /**
     * Computed once in init. A value of 0 or less keeps the width from the layout.
     */
    private val minWidth: Int

    init {
        add(context.getString(R.string.pwd_none))
        add(context.getString(R.string.pwd_word))
        add(context.getString(R.string.pwd_gesture))

        // This must run after the three add calls so the measurement covers every entry.
        minWidth = WindowUtil.measureMaxItemWidth(context, this)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // super.getView reuses convertView when one is given. For that reason each branch below
        // sets both the background and the text color, overwriting whatever the previous position
        // left.
        val view = super.getView(position, convertView, parent)
        if (minWidth > 0) {
            view.layoutParams.width = minWidth
        }
        if (selectedPosition == position) {
            // With three entries, position 0 takes the first shape, position 2 (getCount() - 1)
            // takes the last shape, and position 1 takes the middle shape. With a single entry,
            // the first branch wins.
            val background: Drawable? = if (selectedPosition == 0) {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_blue_round_dialog_first
                )
            } else if (selectedPosition == getCount() - 1) {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_blue_round_dialog_last
                )
            } else {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_blue_round_dialog_middle
                )
            }
            view.setBackground(background)
            if (isUsingNightMode(context)) {
                (view.findViewById<View>(R.id.tv_option) as TextView).setTextColor(
                    getContext().getResources().getColor(R.color.white)
                )
            } else {
                (view.findViewById<View>(R.id.tv_option) as TextView).setTextColor(
                    getContext().getResources().getColor(R.color.color_3d4146)
                )
            }
        } else {
            // Unselected rows are reset explicitly so a recycled, formerly selected view loses its
            // highlight.
            view.setBackgroundResource(R.color.transparent)
            (view.findViewById<View>(R.id.tv_option) as TextView).setTextColor(
                getThemeAttrValue(
                    R.attr.secondaryTextColor,
                    context
                )
            )
        }

        return view
    }
}
