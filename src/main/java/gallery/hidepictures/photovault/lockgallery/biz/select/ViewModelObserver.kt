/*
 * One observer class serves two targets chosen by mode: 0 expects an ImgSelectActivity and an Int
 * page index, any other mode a CollageListFragment and a Boolean. A mismatched target or value
 * type fails the cast at runtime.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCollageListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewModelObserver(val target: Any, val mode: Int) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        val target = this.target
        when (mode) {
            0 -> {
                val integer = o as Int?
                val activity = target as ImgSelectActivity
                val viewModel = activity.vm
                // The collage selection is cleared before the pager moves to the new page; a null
                // index throws at the !! below.
                viewModel.clearCollageSelect(true)
                val viewModel2 = activity.vm
                val position = integer!!
                viewModel2.setViewPagerItem(position)
            }

            else -> {
                if (o as Boolean) {
                    val collageListFragment = target as CollageListFragment
                    (collageListFragment.requireViewBinding() as FragmentCollageListBinding).photoList
                        .scrollToPosition(0)
                }
            }
        }
    }
}
