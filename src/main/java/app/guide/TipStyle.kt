package app.guide

import android.view.LayoutInflater
import android.view.View

/**
 * One tip shown by a [TipView] next to the highlighted target: the view it inflates, on which side
 * of the target it goes ([getLayoutType], see [TipView.ANCHOR_LEFT] ...), how it lines up along
 * that side ([getGravity], see [TipView.FIT_START] ...), the offsets in pixels, and a last change
 * of its layout params once the target is known.
 */
interface TipStyle {
    fun createView(inflater: LayoutInflater): View

    fun getLayoutType(): Int

    fun getGravity(): Int

    fun getOffsetX(): Int

    fun getOffsetY(): Int

    fun adjustLayout(params: TipView.TipLayoutParams?)
}
