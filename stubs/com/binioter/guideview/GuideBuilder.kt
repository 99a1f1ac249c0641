// Stand-in for the GuideView library (com.binioter.guideview), which no registry serves: a small
// working replacement written from the app's calls, drawing the highlight and tips itself.
package com.binioter.guideview

import android.view.View
import app.guide.TipStyle

/**
 * Builds a [b_2] guide (GuideView library by binioter): the target view to highlight, the
 * corner radius and paddings of the highlight, the tips around it and the visibility listener.
 * The one-letter methods are the library's obfuscated names that the app calls; the no-argument
 * ones are setters whose constant argument R8 folded in.
 */
open class GuideBuilder {
    internal var targetView: View? = null
    internal var corner = 0
    internal var paddingLeft = 0
    internal var paddingTop = 0
    internal var paddingRight = 0
    internal var paddingBottom = 0
    internal var alpha = DEFAULT_ALPHA
    internal var autoDismiss = false
    internal var outsideTouchable = true
    internal var overlayTarget = false
    internal var listener: c.a? = null
    internal val components = ArrayList<TipStyle>()
    private var built = false

    fun setTargetView(view: View): GuideBuilder = l(view)

    /** The view that the guide highlights. */
    fun l(view: View): GuideBuilder {
        checkNotBuilt()
        targetView = view
        return this
    }

    /** A tap anywhere on the guide dismisses it. */
    fun c(): GuideBuilder {
        checkNotBuilt()
        autoDismiss = true
        return this
    }

    /** Touches outside the highlight do not fall through to the screen below. */
    fun d(): GuideBuilder {
        checkNotBuilt()
        outsideTouchable = false
        return this
    }

    /** The highlight is drawn over the target: taps on the target go to the guide too. */
    fun f(): GuideBuilder {
        checkNotBuilt()
        overlayTarget = true
        return this
    }

    /** Corner radius of the highlight, in pixels. */
    fun e(radius: Int): GuideBuilder {
        checkNotBuilt()
        corner = maxOf(radius, 0)
        return this
    }

    fun e(radius: Float): GuideBuilder = e(radius.toInt())

    /** Extra space below the target inside the highlight, in pixels. */
    fun g(padding: Int): GuideBuilder {
        checkNotBuilt()
        paddingBottom = padding
        return this
    }

    /** Extra space left of the target inside the highlight, in pixels. */
    fun h(padding: Int): GuideBuilder {
        checkNotBuilt()
        paddingLeft = padding
        return this
    }

    /** Extra space right of the target inside the highlight, in pixels. */
    fun i(padding: Int): GuideBuilder {
        checkNotBuilt()
        paddingRight = padding
        return this
    }

    /** Extra space above the target inside the highlight, in pixels. */
    fun j(padding: Int): GuideBuilder {
        checkNotBuilt()
        paddingTop = padding
        return this
    }

    /** Dim of the overlay, 0 to 255. */
    fun setAlpha(value: Int): GuideBuilder {
        checkNotBuilt()
        alpha = value.coerceIn(0, 255)
        return this
    }

    fun k(l: c.a?): GuideBuilder {
        checkNotBuilt()
        listener = l
        return this
    }

    fun addComponent(component: TipStyle): GuideBuilder = a(component)

    /** A tip laid out beside the highlight. */
    fun a(component: TipStyle): GuideBuilder {
        checkNotBuilt()
        components.add(component)
        return this
    }

    /** Builds the guide; the builder cannot be changed afterwards. */
    fun b(): b_2 {
        checkNotBuilt()
        built = true
        return b_2(this)
    }

    private fun checkNotBuilt() {
        check(!built) { "Already created, rebuild a new one." }
    }

    companion object {
        const val DEFAULT_ALPHA = 0xB2
    }
}
