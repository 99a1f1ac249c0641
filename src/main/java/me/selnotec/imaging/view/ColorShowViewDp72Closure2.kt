/*
 * Returns contentWidth less three dpUnit and two gapSize; for example, 200, 10 and 5 give 160.
 */
package me.selnotec.imaging.view

class ColorShowViewDp72Closure2(private val colorShowView: me.selnotec.imaging.view.ColorShowView) : kotlin.jvm.functions.Function0<kotlin.Float> {
    override fun invoke(): Float = colorShowView.contentWidth - colorShowView.dpUnit * 3 - colorShowView.gapSize * 2
}
