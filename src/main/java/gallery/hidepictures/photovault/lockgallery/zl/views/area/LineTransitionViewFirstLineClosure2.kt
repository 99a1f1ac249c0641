/*
 * Returns, on each call, a full-width horizontal line at spacing plus offset above the view's
 * center.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views.area

internal class LineTransitionViewFirstLineClosure2(private val view: LineTransitionView) : Function0<FloatArray> {

    override fun invoke(): FloatArray {
        // Order is x0, y0, x1, y1; center.y 100, spacing 20, offset 5 gives y 75 at both ends.
        return floatArrayOf(0f, view.center.y - view.spacing - view.offset,
            view.width.toFloat(), view.center.y - view.spacing - view.offset)
    }
}
