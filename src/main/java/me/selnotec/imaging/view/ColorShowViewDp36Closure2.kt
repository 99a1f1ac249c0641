/*
 * Returns contentHeight less 1.5 dpUnit and one gapSize; for example, 100, 10 and 4 give 81.
 */
package me.selnotec.imaging.view

class ColorShowViewDp36Closure2(private val colorShowView: me.selnotec.imaging.view.ColorShowView) : kotlin.jvm.functions.Function0<kotlin.Double> {
    override fun invoke(): Double = colorShowView.contentHeight - colorShowView.dpUnit * 1.5 - colorShowView.gapSize
}
