/*
 * Called with an ImageView, tells the hosting activity its selection changed, but only when that
 * activity implements SelectionListener; otherwise nothing happens.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import android.widget.ImageView
import androidx.fragment.app.Fragment

class FolderSelectBackListener(val fragment: FolderSelectFragment) :
    Function1<ImageView, Unit> {
    override fun invoke(p1: ImageView) {
        val fragment: Fragment = this.fragment
        if (fragment.activity is SelectionListener) {
            (fragment.activity as SelectionListener).onSelectionChanged()
        }
    }
}
