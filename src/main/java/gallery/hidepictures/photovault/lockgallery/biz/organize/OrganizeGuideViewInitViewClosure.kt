/*
 * Wires the preview RecyclerView's adapter when invoked: it stores the adapter on the guide view,
 * creates two fresh view-type ids, and registers OrganizeGuideItem and GuideDirectory against
 * them. Each class is registered through E if it is an interface, or through m if not. Each id is
 * then paired in o with its binding class, and g gets a closure built from the view.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvinix.easyrv.BindingAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewAddBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewBinding
import java.lang.reflect.Modifier

internal class OrganizeGuideViewInitViewClosure(private val view: OrganizeGuideView) :
	Function2<BindingAdapter, RecyclerView, Unit> {
	override fun invoke(adapter: BindingAdapter, it: RecyclerView) {
		view.previewAdapter = adapter
		// Two successive generateViewId calls return distinct values, so the add and directory
		// types never share an id.
		val addViewType = View.generateViewId()
		val dir = View.generateViewId()
		// Interface item types are registered separately from concrete classes
		if (Modifier.isInterface(OrganizeGuideItem::class.java.modifiers)) {
			adapter.E(OrganizeGuideItem::class.java, OrganizeGuideViewInitViewInvokeInlinedAddViewTypeClosure1x1(addViewType))
		} else {
			adapter.m[OrganizeGuideItem::class.java] = OrganizeGuideViewInitViewInvokeInlinedAddViewTypeClosure1x2(addViewType)
		}
		adapter.o[addViewType] = ItemOrganizePreviewAddBinding::class.java
		if (Modifier.isInterface(GuideDirectory::class.java.modifiers)) {
			// The lambda ignores both arguments, so every GuideDirectory resolves to the same dir
			// type.
			adapter.E(GuideDirectory::class.java) { _, _ -> dir }
		} else {
			adapter.m[GuideDirectory::class.java] = { _, _ -> dir }
		}
		adapter.o[dir] = ItemOrganizePreviewBinding::class.java
		adapter.g = OrganizeGuideViewInitViewClosure1x1(view)
	}
}
