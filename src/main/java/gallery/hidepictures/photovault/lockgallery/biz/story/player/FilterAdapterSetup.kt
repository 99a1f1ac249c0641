/*
 * Configures an ItemAdapter for the story filter strip. It registers StoryLut items under a
 * freshly generated view type and ties that type to the filter item binding. It then installs the
 * create and bind callbacks, the bind callback being a StoryPlayerPresenter given two pixel
 * margins and the selection listener.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.BiActionInvoker
import app.editor.callbacks.IntConstantFunction2
import app.list.ItemAdapter
import com.bramerel.edit.IntConstantFunction
import android.view.View
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleStoryFilterItemBinding
import java.lang.reflect.Modifier

class FilterAdapterSetup (
    val context: Context, val onFilterSelected: StoryFilterSelectorView2
) : Function2<ItemAdapter, RecyclerView, Unit> {

    override fun invoke(
        p1: ItemAdapter,
        p2: RecyclerView
    ) {
        // A generated view id gives a unique view type, which links the StoryLut registration to
        // the binding class registered below.
        val viewType = View.generateViewId()
        // Interface types go through addInterfaceType; concrete classes are mapped directly in
        // typePool.
        if (Modifier.isInterface(StoryLut::class.java.modifiers)) {
            p1.addInterfaceType(StoryLut::class.java, IntConstantFunction2(viewType, 7))
        } else {
            p1.typePool.put(StoryLut::class.java, IntConstantFunction(viewType, 6))
        }
        // Items mapped to this view type inflate the filter item binding.
        p1.bindingClasses.put(viewType, RecycleStoryFilterItemBinding::class.java)

        val startMargin = context.resources.getDimensionPixelSize(R.dimen.dp_85)
        val endMargin = context.resources.getDimensionPixelSize(R.dimen.dp_14)
        p1.onCreate = BiActionInvoker(3)
        // The presenter sets each item's margins from these two sizes: the larger one goes at the
        // start of the first item and at the end of the last item.
        p1.onBind = StoryPlayerPresenter(context, startMargin, endMargin, onFilterSelected)
    }
}
