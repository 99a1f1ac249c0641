/*
 * Adds a leading gap in a RecyclerView: the item at layout-manager position 0 gets a 16 dp offset
 * on its start side. The offset goes on the right when LanguageUtils reports right-to-left, and on
 * the left otherwise.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import display.dipToPixels

// 首项间距装饰器：在第一项前留出间距，RTL 时留在右侧。
class FirstItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager no offset is set. Other positions keep the zero offsets that
        // RecyclerView clears outRect to before calling this method.
        val pos = parent.getLayoutManager()?.getPosition(view) ?: return
        if (pos == 0) {
            if (LanguageUtils.isRtl(context)) {
                val width = context.dipToPixels(1, 16f).toInt()
                outRect.set(0, 0, width, 0)
            } else {
                val width = context.dipToPixels(1, 16f).toInt()
                outRect.set(width, 0, 0, 0)
            }
        }
    }
}
