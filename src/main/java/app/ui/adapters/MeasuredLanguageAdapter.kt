/*
 * Supplies three language names from string resources to a list. Every row is widened to the
 * widest row's measured width, and the selected row gets a background that depends on its
 * position. The init block fills the adapter, then measures each row by calling getView itself,
 * before maxItemWidth is assigned. Because of that order, getView must leave widths alone while
 * maxItemWidth still reads 0.
 */
package app.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import app.intent.ToastUtils
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.R
import np.NPFog

/** Measures the widest item once and gives every item that width. */
class MeasuredLanguageAdapter(context: Context, val selectedPosition: Int)
    : ArrayAdapter<String?>(context, R.layout.language_item, R.id.language) {
    /**
     * Largest measured row width in pixels; getView calls made during init read it as 0.
     */
    val maxItemWidth: Int

    init {
        add(context.getString(NPFog.d(2126240132)))
        add(context.getString(NPFog.d(2126240770)))
        add(context.getString(NPFog.d(2126240382)))
        var maxMeasuredWidth = 0
        // UNSPECIFIED lets each row report its natural size, with no width limit.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var dummyPopup: ViewGroup? = null
        var view: View? = null
        var previousType = 0
        for (i in 0 until this.count) {
            // ArrayAdapter reports a single view type, 0, so one view is reused as convertView for
            // every item.
            val type = this.getItemViewType(i)
            if (type != previousType) {
                previousType = type
                // a view of another type cannot be reused
                view = null
            }
            if (dummyPopup == null) {
                // A throwaway parent, so that inflation inside getView has a ViewGroup to build
                // layout params from.
                dummyPopup = FrameLayout(context)
            }
            view = this.getView(i, view, dummyPopup)
            if (view!!.getLayoutParams() == null) {
                view.setLayoutParams(ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
            }
            view.measure(widthMeasureSpec, heightMeasureSpec)
            val width = view.getMeasuredWidth()
            if (width > maxMeasuredWidth) {
                maxMeasuredWidth = width
            }
        }
        maxItemWidth = maxMeasuredWidth
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // Skipped during the measuring pass in init, so rows measured there keep their natural
        // width.
        if (maxItemWidth > 0) {
            view.getLayoutParams().width = maxItemWidth
        }
        // With three items: position 0 gets the top shape, 2 the bottom shape and 1 the middle
        // shape.
        if (selectedPosition == position) {
            if (selectedPosition == 0) {
                view.background = ContextCompat.getDrawable(context, R.drawable.button_top)
            } else if (selectedPosition == this.count - 1) {
                view.background = ContextCompat.getDrawable(context, R.drawable.button_bottom)
            } else {
                view.background = ContextCompat.getDrawable(context, R.drawable.button_middle)
            }

            // The text color of the selected row depends on dark mode.
            if (ToastUtils.isDarkMode(context)) {
                (view.findViewById<View?>(R.id.language) as TextView).setTextColor(
                    context.resources.getColor(NPFog.d(2125454572)))
            } else {
                (view.findViewById<View?>(R.id.language) as TextView).setTextColor(
                    context.resources.getColor(NPFog.d(2125453451)))
            }
        } else {
            // Unselected rows get a fixed background and the theme's suggestion text color.
            view.setBackgroundResource(2131100795)
            val color = ToastUtils.getAttrColor(
                R.attr.search_suggestion_text_color, context)
            (view.findViewById<View?>(R.id.language) as TextView).setTextColor(color)
        }
        return view
    }
}
