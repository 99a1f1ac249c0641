/*
 * A colour picker view that shows preset colours in a horizontal list and keeps at most one swatch
 * selected. Setup runs in the init blocks, which build the adapter in single-select mode.
 * selectColor() then matches a colour against the presets: a match is selected and scrolled to,
 * and no match leaves the list empty and shows the colour as checked in the preview.
 * clearSelection() empties both.
 */
package me.selnotec.imaging.view.colorpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.editor.callbacks.ClickDispatcher
import app.editor.callbacks.ColorItemDecoration
import app.editor.callbacks.ColorPickerLambda
import app.editor.callbacks.ColorPickerView
import app.media.MediaUtils
import me.selnotec.imaging.widget.CenterLayoutManager
import me.selnotec.imaging.mode.ColorModel
import recycler.RecyclerUtils

class ColorPickerKotlin(context: Context, attrs: AttributeSet?) : ColorPickerView(
    context, attrs
) {

    /**
     * 预先选中的颜色索引
     */
    var selectColorIndex: Int = 0

    var index: Int = -1
    lateinit var centerLayoutManagerNew: CenterLayoutManager

    init {
        previewView.setOnClickListener(ClickDispatcher(this, 0))
        presetList.addItemDecoration(ColorItemDecoration(this))
        centerLayoutManagerNew = CenterLayoutManager(getContext())
        centerLayoutManagerNew.setOrientation(LinearLayout.HORIZONTAL)
        presetList.setLayoutManager(centerLayoutManagerNew)
        dialogCallback = RecyclerUtils.setupAdapter(presetList, ColorPickerLambda(this, 0))
        dialogCallback.isSingleMode = true
        dialogCallback?.setItems(MediaUtils.buildColorList(getContext()))
        // Property initialisers and init blocks run in declaration order, so selectColorIndex is
        // still 0 here; a value a caller assigns later does not reach this call.
        dialogCallback?.setSelected(selectColorIndex, true)
    }

    /**
     * 是否选中了颜色
     */
    fun hasSelectedColor(): Boolean {
        // Throws if the adapter was never set; an empty list gives false.
        val items = dialogCallback!!.items as List<ColorModel>
        var ret = false
        for (item in items) {
            if (item.selected) {
                ret = true
                break
            }
        }
        return ret
    }

    fun selectColor(color: Int) {
        val adapter = this.dialogCallback ?: return
        if (adapter.items.isNullOrEmpty()) return
        val list = adapter.items as List<ColorModel>
        // Starting at -1 and incrementing before the compare leaves index at the zero-based
        // position of the match, e.g. a match on the third swatch gives 2.
        index = -1
        var ret = false
        for (colorViewModel in list) {
            index++
            if (colorViewModel.color == color) {
                ret = true
                break
            }
        }
        // No preset has exactly this colour, so every swatch is cleared and the colour goes to the
        // preview as a checked custom colour.
        if (!ret) {
            list.forEach { it.selected = false }
            adapter.selectAll(false)
            previewView?.setCheckColor(color)
            adapter.notifyDataSetChanged()
            return
        }
        adapter.notifyDataSetChanged()
        list[index].selected = true
        previewView.setUnCheckColor(previewView.getColorDraw())
        adapter.setSelected(index, true)
        centerLayoutManagerNew.smoothScrollToPosition(
            presetList,
            RecyclerView.State(),
            index
        )
    }

    /**
     * Leaves no swatch selected, neither in the preset list nor the custom one (the palette
     * dialog calls it when the colour was cleared to -1).
     */
    fun clearSelection() {
        val adapter = this.dialogCallback ?: return
        (adapter.items as? List<ColorModel>)?.forEach { it.selected = false }
        adapter.selectAll(false)
        previewView.setUnCheckColor(previewView.getColorDraw())
        adapter.notifyDataSetChanged()
    }

    var defaultColorSize = 0;

    /**
     * This runs after the first init block and builds the colour list again just to count its
     * presets.
     */
    init {
        defaultColorSize = MediaUtils.buildColorList(context).size
    }
}
