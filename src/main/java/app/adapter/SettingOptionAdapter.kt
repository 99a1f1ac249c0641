/*
 * Fills a drop-down for ZLSettingActivity with three string resources and highlights the entry at
 * selectedPosition. The widest entry is measured once, and positive results force every row to
 * that width. The selected row's blue rounded background depends on whether it is first, last or
 * in the middle. Its text is white in night mode and color_3d4146 otherwise.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util5.getThemeAttrValue
import app.util5.isUsingNightMode
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.WindowUtil

class SettingOptionAdapter(
    activity: ZLSettingActivity,
    private val selectedPosition: Int
) : ArrayAdapter<String>(activity, R.layout.item_lock_option_setting, R.id.tv_option) {
    /**
     * Computed once in init after the entries are added. A value of 0 or less keeps the layout
     * width.
     */
    val minWidth: Int

    init {
        add(activity.getString(R.string.screen_off))
        add(activity.getString(R.string.thirty_second))
        add(activity.getString(R.string.never))

        // This must follow the three add calls so every entry is measured.
        minWidth = WindowUtil.measureMaxItemWidth(activity, this)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView may be a recycled row, so both branches below set the background and the
        // text color.
        val view = super.getView(position, convertView, parent)
        if (minWidth > 0) {
            view.layoutParams.width = minWidth
        }
        if (this.selectedPosition == position) {
            // With three entries, 0 takes the first shape, 2 the last shape and 1 the middle
            // shape.
            val background: Drawable? = if (this.selectedPosition == 0) {
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.bg_blue_round_dialog_first
                )
            } else if (this.selectedPosition == getCount() - 1) {
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.bg_blue_round_dialog_last
                )
            } else {
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.bg_blue_round_dialog_middle
                )
            }
            view.setBackground(background)
            (view.findViewById<View>(R.id.tv_option) as TextView).setTextColor(
                if (isUsingNightMode(getContext())) getContext().getResources()
                    .getColor(R.color.white) else getContext().getResources()
                    .getColor(R.color.color_3d4146)
            )
        } else {
            // This clears any highlight left on a recycled view that was once the selected row.
            view.setBackgroundResource(R.color.transparent)
            (view.findViewById<View>(R.id.tv_option) as TextView).setTextColor(
                getThemeAttrValue(
                    R.attr.secondaryTextColor,
                    getContext()
                )
            )
        }

        return view
    }
}
