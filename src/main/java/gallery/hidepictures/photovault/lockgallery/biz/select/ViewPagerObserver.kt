package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.lifecycle.Observer

/** Observes the selected page: clears the collage selection and moves the view pager to it. */
class ViewPagerObserver(val activity: ImgSelectActivity) : Observer<Int?> {
    override fun onChanged(target: Int?) {
        val vm = activity.vm
        // The selection is cleared before the pager moves. A null page index throws
        // NullPointerException.
        vm.clearCollageSelect(true)
        val vm2 = activity.vm
        vm2.setViewPagerItem(target!!)
    }
}
