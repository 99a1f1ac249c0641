/*
 * Registers ImageStoryBean items with the adapter under one freshly generated view type, maps that
 * type to the small story item binding, and installs the sizing hook for creation and
 * StoryBindLambda for binding.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvovan.room.bean.story.ImageStoryBean
import gallery.hidepictures.photovault.lockgallery.databinding.StoryResultSmallItemBinding
import app.list.ItemAdapter
import java.lang.reflect.Modifier

class StoryListSetupAction(
    val itemWidth : Int,
    val itemHeight : Int,
    val fragment : StoryPlayEndFragment
) : (ItemAdapter, RecyclerView) -> Unit {

    override fun invoke(setup : ItemAdapter, recyclerView : RecyclerView) {
        // One id is generated per invocation, and every ImageStoryBean maps to it whatever its
        // position.
        val ImageStoryBeanToResId = View.generateViewId()
        // Interface types go through addInterfaceType; class types are keyed directly in typePool
        // by their class.
        if (Modifier.isInterface(ImageStoryBean::class.java.modifiers)) {
            setup.addInterfaceType(ImageStoryBean::class.java) { _: Any?, _: Int -> ImageStoryBeanToResId }
        } else {
            setup.typePool[ImageStoryBean::class.java] = { _: Any?, _: Int -> ImageStoryBeanToResId }
        }
        setup.bindingClasses[ImageStoryBeanToResId] = StoryResultSmallItemBinding::class.java
        setup.onCreate =  StoryItemSizeAction(itemWidth,itemHeight)
        setup.onBind = StoryBindLambda(fragment, 1)
    }
}
