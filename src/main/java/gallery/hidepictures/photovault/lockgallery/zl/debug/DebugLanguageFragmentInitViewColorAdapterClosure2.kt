/*
 * Configures the debug list's BindingAdapter. Integer models get a freshly generated view type id,
 * and that id is tied to the ViewItemTestBinding layout. Rows are bound by DebugItemBinder, and
 * taps on the tv_content view go to DebugItemClickHandler.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import gallery.hidepictures.photovault.lockgallery.debug.DebugLanguageFragment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvinix.easyrv.BindingAdapter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ViewItemTestBinding
import java.lang.reflect.Modifier

internal class DebugLanguageFragmentInitViewColorAdapterClosure2(
    private val fragment: DebugLanguageFragment,
    private val itemList: ArrayList<Int>,
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(bindingAdapter: BindingAdapter, recyclerView: RecyclerView) {
        // Register the Int model type under its own generated view type id
        val generateViewId = View.generateViewId()
        // Integer is a class, not an interface, so the else branch runs.
        if (Modifier.isInterface(Int::class.javaObjectType.modifiers)) {
            bindingAdapter.E(Int::class.javaObjectType, DebugViewTypeProvider(generateViewId))
        } else {
            bindingAdapter.m.put(Int::class.javaObjectType, DebugNullableViewTypeProvider(generateViewId))
        }
        bindingAdapter.o.put(generateViewId, ViewItemTestBinding::class.java)
        bindingAdapter.g = DebugItemBinder(fragment)
        bindingAdapter.R(intArrayOf(R.id.tv_content), DebugItemClickHandler(itemList, fragment))
    }
}
