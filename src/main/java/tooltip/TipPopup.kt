package tooltip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Shows a [TipItem] in a popup beside an anchor view. The item's gravity says where: [Gravity.TOP]
 * puts the tip above the anchor, [Gravity.CENTER_VERTICAL] beside it at the anchor's middle, any
 * other value below it; the item's offsets move it from there. A tap outside dismisses it.
 */
class TipPopup(private val item: TipItem) {

    /** The size of the popup; WRAP_CONTENT until the item narrows it. */
    class TipParams(
        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    )

    private var popup: PopupWindow? = null

    val type: Int get() = item.getType()

    val isShowing: Boolean get() = popup?.isShowing == true

    fun show(anchor: View) {
        dismiss()
        val content = item.createView(LayoutInflater.from(anchor.context))
        val params = TipParams()
        item.applyParams(params)
        val window = PopupWindow(content, params.width, params.height, false).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val widthSpec = if (params.width > 0) {
            View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        content.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val tipHeight = content.measuredHeight
        val yOff = when (item.getGravity()) {
            Gravity.TOP -> -anchor.height - tipHeight
            Gravity.CENTER_VERTICAL -> -(anchor.height + tipHeight) / 2
            else -> 0
        } + item.getOffsetY()
        window.showAsDropDown(anchor, item.getOffsetX(), yOff, Gravity.START)
        popup = window
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
