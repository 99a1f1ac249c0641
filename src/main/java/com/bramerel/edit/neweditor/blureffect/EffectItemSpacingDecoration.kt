/*
 * Adds outer spacing only at the two ends of the effect list. The first item gets space on its
 * leading edge and the last item on its trailing edge, mirrored for right-to-left layouts; middle
 * items get no offset.
 */
package com.bramerel.edit.neweditor.blureffect

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils

class EffectItemSpacingDecoration(
    private val fragment: EffectFragment,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // No offsets are set when the RecyclerView has no layout manager.
        parent.layoutManager?.let { layoutManager ->
            val position = layoutManager.getPosition(view)
            // Example with spacing 16, left to right: item 0 gets left 16, the last item right 16.
            // A one-item list only takes this first branch, so it gets no trailing space.
            if (position == 0) {
                if (LanguageUtils.isRtl(fragment.activity)) {
                    outRect.set(0, 0, spacing, 0)
                } else {
                    outRect.set(spacing, 0, 0, 0)
                }
            } else if (
                position == fragment.effectOptions.size - 1
            ) {
                if (LanguageUtils.isRtl(fragment.activity)) {
                    outRect.set(spacing, 0, 0, 0)
                } else {
                    outRect.set(0, 0, spacing, 0)
                }
            }
        }
    }
}
