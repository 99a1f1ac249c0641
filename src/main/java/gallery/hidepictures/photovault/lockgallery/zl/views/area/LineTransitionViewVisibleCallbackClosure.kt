/*
 * Visibility callback that does nothing; the visible flag is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views.area

internal object LineTransitionViewVisibleCallbackClosure : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {

    }
}
