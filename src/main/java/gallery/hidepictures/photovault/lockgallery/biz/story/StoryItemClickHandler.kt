/*
 * Routes a story row's clicks by view id. container launches StoryBaseFragmentInitViewClosure7x2x1
 * on Dispatchers.IO, icon launches StoryBaseFragmentInitViewClosure7x2x2 with the adapter and row
 * on lifecycleScope's main dispatcher, and other ids do nothing. Both run in the fragment's
 * lifecycleScope, so they are cancelled when its lifecycle is destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.lifecycle.lifecycleScope
import app.list.ItemAdapter
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 故事列表 item 的点击处理：R.id.container 与 R.id.icon 两处点击。
 */
class StoryItemClickHandler(
    private val fragment: StoryBaseFragment,
    private val adapter: ItemAdapter
) : (ItemAdapter.AdapterBinding, Int) -> Unit {
    override fun invoke(myAdView: ItemAdapter.AdapterBinding, id: Int) {
        val item = myAdView.getModel() as ImageStory
        if (id == R.id.container) {
            fragment.lifecycleScope.launch(
                Dispatchers.IO,
                block = StoryBaseFragmentInitViewClosure7x2x1(item, fragment)
            )
        } else if (id == R.id.icon) {
            fragment.lifecycleScope.launch(
                block = StoryBaseFragmentInitViewClosure7x2x2(fragment, item, adapter, myAdView)
            )
        }
    }
}
