/*
 * Provides two callbacks, chosen by the constructor's index. Index 0 sizes a tab-list row from the
 * list's current width, which is 0 before layout and would give zero-width rows. Any other index
 * sends a pair of scale values to the image view, its callback and its stickers.
 */
package com.bramerel.edit

import android.view.ViewGroup
import app.dispatch.StickerData
import app.imageeditor.view.BaseStickerView
import app.list.ItemAdapter

class StickerScaleListener(private val activity: EditorActivity, private val caseIndex: Int) :
    Function2<Any?, Any?, Any?> {

    override fun invoke(item: Any?, width: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val binding = item as ItemAdapter.AdapterBinding
                val i = width as Int
                // each tab takes 1/5.5 of the tab list width
                val ITEM_SIZE = activity.binding.recyclerView.getWidth() / 5.5f
                // Height -1 is ViewGroup.LayoutParams.MATCH_PARENT. For example, an 1100 px list
                // gives 200 px rows.
                binding.binding.root.layoutParams =
                    ViewGroup.LayoutParams(ITEM_SIZE.toInt(), -1)
            }

            else -> {
                val number = item as Float
                val number2 = width as Float
                val stickerLayout = activity.binding.compositeEditView.getIMGView()
                // drawScale is set only when both values are positive, so dividing by zero never
                // produces Infinity or NaN. The callback and the sticker limits below are still
                // updated either way.
                if (number > 0.0f && number2 > 0.0f) {
                    stickerLayout.drawScale = number / number2
                    stickerLayout.invalidate()
                }
                val stickerCallback = stickerLayout.callback
                if (stickerCallback != null) {
                    stickerCallback.onScaleChanged(number, number2)
                }

                for (sticker in activity.binding.compositeEditView.getIMGView()
                    .allStickers) {
                    if (sticker is BaseStickerView) {
                        // Only BaseStickerView stickers get a limit, and they receive the raw first
                        // value, not the computed ratio (as ScaleChangeHandler's mode 0).
                        sticker.setMaxScale(number)
                    }
                }
            }
        }
    }
}
