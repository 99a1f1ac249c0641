/*
 * Returns, on each call, a full-width horizontal line at spacing plus offset below the view's
 * center.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views.area

internal class LineTransitionViewFourLineClosure2(private val view: LineTransitionView) : Function0<FloatArray> {
    override fun invoke(): FloatArray {
        // With center.y 100, spacing 20 and offset 5, both ends sit at y 125.
        return floatArrayOf(0f, view.center.y + view.spacing + view.offset,
            view.width.toFloat(), view.center.y + view.spacing + view.offset)
    }
}
