/*
 * Returns, on each call, a full-width horizontal line at spacing below the view's center.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views.area

internal class LineTransitionViewThirdLineClosure2(private val view: LineTransitionView) :
    Function0<FloatArray> {
    override fun invoke(): FloatArray {
        // Offset is not used here; center.y 100 and spacing 20 give y 120.
        return floatArrayOf(0f, view.center.y + view.spacing,
            view.width.toFloat(), view.center.y + view.spacing)
    }
}
