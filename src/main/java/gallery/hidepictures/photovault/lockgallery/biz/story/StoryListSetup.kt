/*
 * Configures the story list adapter: ImageStory is registered under a freshly generated layout id,
 * and that id is mapped to ItemStoryListBinding. StoryItemBinder, StoryItemClickHandler (for
 * container and icon) and StoryViewSetupLambda become the adapter's bind, click and create
 * callbacks.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryListBinding
import java.lang.reflect.Modifier

/**
 * 故事列表 Adapter 的 setup：注册 item 类型与 ViewBinding，设置绑定、点击与创建回调。
 */
class StoryListSetup(
    private val fragment: StoryBaseFragment,
    private val rtlPadding: Int,
    private val ltrPadding: Int,
) : (ItemAdapter, RecyclerView) -> Unit {
    override fun invoke(
        adapterSetup: ItemAdapter,
        rv: RecyclerView
    ) {
        // generateViewId returns a new id on each call; the same id links the type entry to the
        // binding class.
        val layoutId = View.generateViewId()
        // Whether ImageStory is an interface is checked at runtime to choose between
        // addInterfaceType and a direct typePool entry.
        if (Modifier.isInterface(ImageStory::class.java.modifiers)) {
            adapterSetup.addInterfaceType(ImageStory::class.java, ConstantIntLambda(layoutId))
        } else {
            adapterSetup.typePool[ImageStory::class.java] = ConstantIntLambdaAlt(layoutId)
        }
        adapterSetup.bindingClasses[layoutId] = ItemStoryListBinding::class.java
        adapterSetup.onBind = StoryItemBinder(fragment, rtlPadding, ltrPadding)

        adapterSetup.onClick(
            intArrayOf(R.id.container, R.id.icon),
            StoryItemClickHandler(fragment, adapterSetup)
        )

        adapterSetup.onCreate = StoryViewSetupLambda(fragment, 0)
    }
}
