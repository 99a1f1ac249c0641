/*
 * Handles child clicks in the story list: the row's model is read as an ImageStory, and the
 * clicked view id picks a coroutine on the fragment's lifecycle scope that runs a closure with
 * that item, so the work is cancelled when the fragment's lifecycle is destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import app.list.ItemAdapter as BindingAdapter
import androidx.lifecycle.lifecycleScope
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoryClickHandler(
    private val fragment: StoryBaseFragment,
    private val adapter: BindingAdapter
) : (BindingAdapter.AdapterBinding, Int) -> Unit {

    override fun invoke(vh: BindingAdapter.AdapterBinding, id: Int) {
        // The cast throws if a row bound to this handler holds any other model type.
        val item = vh.model as ImageStory

        when (id) {
            R.id.bottomSheetContainer -> {
                // The bottom sheet action runs on the IO dispatcher, off the main thread.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    StoryBaseFragmentInitViewClosure7x2x1(item, fragment).invoke(this)
                    return@launch
                }
            }

            R.id.tvMore -> {
                // The more action keeps lifecycleScope's main-thread dispatcher and also hands the
                // closure the adapter and view holder; any other id does nothing.
                fragment.lifecycleScope.launch {
                    StoryBaseFragmentInitViewClosure7x2x2(fragment, item, adapter, vh).invoke(this)
                }
            }
        }
        return
    }
}
