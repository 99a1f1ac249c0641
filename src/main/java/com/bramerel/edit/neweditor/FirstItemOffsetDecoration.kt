/*
 * Gives the first RecyclerView item a leading gap of 16 (converted by DimensionUtils with unit 1),
 * on the left or on the right depending on layout direction.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import util.DimensionUtils

class FirstItemOffsetDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.getLayoutManager()
        // Only position 0 is offset; other items, or a missing layout manager, leave outRect
        // untouched.
        if (layoutManager != null && layoutManager.getPosition(view) == 0) {
            if (LanguageUtils.isRtl(context)) {
                // In right-to-left layouts the first item starts at the right edge, so the gap
                // goes on the right.
                outRect.set(
                    0, 0, DimensionUtils.applyDimension(context, 1, 16F).toInt(), 0
                )
            } else {
                outRect.set(
                    DimensionUtils.applyDimension(context, 1, 16F).toInt(), 0, 0, 0
                )
            }
        }
    }
}
