/*
 * Sets up a binding adapter for one font group when it is invoked with that adapter. It stores the
 * adapter on the owning fragment and ties the font item class to a freshly generated id, along one
 * of two paths depending on whether that class is an interface. It then maps the id to the font
 * item binding class and installs a FontItemBinder for the group.
 */
package me.selnotec.imaging.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.selnotec.imaging.databinding.ItemImgFontBinding
import me.selnotec.imaging.utils.FontItem as Font
import java.lang.reflect.Modifier

class FontListSetup(
    val groupName: String,
    val fonts: MutableList<Font>,
    val owner: SubFontFragment
) : (Fa.d_2, RecyclerView) -> Unit {
    override fun invoke(bindingAdapter: Fa.d_2, rv: RecyclerView) {
        owner.adapter = bindingAdapter
        // Each font list gets its own generated item type id
        val viewId = View.generateViewId()
        if (Modifier.isInterface(Font::class.java.modifiers)) {
            bindingAdapter.g(Font::class.java) { viewId }
        } else {
            bindingAdapter.j[Font::class.java] = { viewId }
        }
        bindingAdapter.l[viewId] = ItemImgFontBinding::class.java
        bindingAdapter.d = FontItemBinder(groupName, fonts, owner)
    }
}
