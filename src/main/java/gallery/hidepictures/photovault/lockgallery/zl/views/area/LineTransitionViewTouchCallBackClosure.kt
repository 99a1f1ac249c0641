/*
 * Touch callback that does nothing; the touched flag is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views.area

internal object LineTransitionViewTouchCallBackClosure : (Boolean) -> Unit {
    override fun invoke(touched: Boolean) {

    }
}
