package tooltip

import android.view.LayoutInflater
import android.view.View

/**
 * One tip that a [TipPopup] shows: its content view, where it sits against the anchor (a
 * [android.view.Gravity] value and x/y offsets in pixels), a type that tells the tips apart, and a
 * last say on the popup's size through [applyParams].
 */
interface TipItem {

    /** Adjusts the popup's size before it shows; the view from [createView] is laid out by then. */
    fun applyParams(params: TipPopup.TipParams)

    fun getType(): Int

    fun getOffsetX(): Int

    fun getOffsetY(): Int

    fun createView(inflater: LayoutInflater): View

    fun getGravity(): Int
}
