/*
 * A horizontal, single-selection strip of ColorModel swatches that can also hold one extra color
 * at the front. Selection lives in two places: the ItemAdapter's selected positions and each
 * model's selected flag. pickColor and hasColors read the first, while selectColor and colorIndex
 * read the second. A tap goes through onColorClick, while selectColor(Int) picks a color by value
 * and, when none matches, inserts or overwrites a custom swatch at position 0. colorsChanged and
 * colorCount together record whether that custom slot exists.
 */
package me.selnotec.imaging.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import base.BaseView
import app.dispatch.BiActionRouter
import app.dispatch.ColorViewItemDecoration
import app.media.MediaUtils
import app.list.ItemAdapter
import recycler.RecyclerUtils
import me.selnotec.imaging.R
import me.selnotec.imaging.databinding.LayoutColorViewBinding
import me.selnotec.imaging.widget.CenterLayoutManager
import me.selnotec.imaging.mode.ColorModel
import np.NPFog

class ColorView(context: Context, attrs: AttributeSet?) : BaseView(context, attrs) {
    private val binding by lazy { LayoutColorViewBinding.inflate(LayoutInflater.from(context), this, true) }
    val layoutManager: CenterLayoutManager
    val adapter: ItemAdapter?
    var index: Int
    var colorBlock: (Int) -> Unit = {}
    var colorClick: () -> Boolean = {true}
    /**
     * Becomes true on the first tap; nothing in this class resets it.
     */
    var userSelected = false
    /**
     * Position of the tapped or last found selected swatch; -1 means none, as after
     * resetSelection.
     */
    var selectColorIndex = -1
    /**
     * True once position 0 holds a color added by selectColor(Int), so a later unmatched color
     * overwrites that slot instead of inserting another.
     */
    var colorsChanged = false
    var colorSelect: (Int, Boolean) -> Unit = { i, b -> }
    /**
     * Item count from init or from the last setColorList; selectColor compares it with the current
     * size to tell whether a custom swatch was inserted.
     */
    var colorCount = 0
        private set
    companion object{
        const val DEFAULT_INT = 0

        @JvmStatic
        fun onColorClick(view: ColorView, itemAdapter: ItemAdapter, click: ItemAdapter.AdapterBinding) {
            // colorClick acts as a gate: returning false drops the tap before any selection
            // changes.
            if (!view.colorClick()){
                return
            }
            view.selectColorIndex = click.modelPosition
            view.userSelected = true
            itemAdapter.setSelected(click.modelPosition, true)
            val modelPosition = click.modelPosition
            val viewAdapter = view.adapter!!
            val models = viewAdapter.items as List<ColorModel>
            // Sets the tapped model's flag and clears every other one, then notifyDataSetChanged
            // redraws all rows because several may have changed.
            for (i_model in models.withIndex()) {
                i_model.value.selected = i_model.index == modelPosition
            }
            viewAdapter.notifyDataSetChanged()
            val ritem = view.binding.colorList
            val pos_mode_e = RecyclerView.State()
            val orient = click.modelPosition
            view.layoutManager.smoothScrollToPosition(ritem, pos_mode_e, orient)
        }

    }
    init {
        binding.colorList.addItemDecoration(ColorViewItemDecoration(this))
        layoutManager = CenterLayoutManager(this.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.colorList.layoutManager = layoutManager
        val item_adapter2: ItemAdapter = RecyclerUtils.setup(
            binding.colorList,
            BiActionRouter(this, DEFAULT_INT),
        )
        adapter = item_adapter2
        item_adapter2.isSingleMode = true
        item_adapter2.setItems(MediaUtils.buildColorList(this.context))
        // Recorded before anything is inserted, so it is the baseline size that selectColor
        // compares against.
        colorCount = item_adapter2.items?.size ?: 0
        // Only the adapter's selection is set here; no model's selected flag changes, so the
        // selectColor getter and colorIndex see no selection until one is made.
        item_adapter2.setSelected(0, true)
        index = -1
    }

    fun selectColor(color: Int) {
        val itemAdapter = adapter
        // Does nothing when there is no adapter or no items; the returns inside run leave
        // selectColor itself because run is inline.
        if (itemAdapter != null && !itemAdapter.items.isNullOrEmpty()) {
            // Clears both selection states and sets selectColorIndex to -1 before the search.
            refreshAdapter()
            run {
                val models = itemAdapter.items as List<ColorModel>
                index = -1
                val iterator = models.iterator()
                while (iterator.hasNext()) {
                    val model = iterator.next()
                    // Incremented before the comparison, so index equals the current position: a
                    // match on the third model leaves index at 2.
                    index++
                    if (model.color == color) {
                        val currentModels = itemAdapter.items as List<ColorModel>
                        clearAdapter()
                        currentModels[index].selected = true
                        itemAdapter.setSelected(index, true)
                        val latestModels = itemAdapter.items
                        // With colorCount 12, a 13-item list marks the custom slot as present and
                        // a 12-item list marks it absent.
                        colorsChanged = latestModels?.size != colorCount
                        val ritem = binding.colorList
                        val pos_mode_e = RecyclerView.State()
                        val orient = index
                        layoutManager.smoothScrollToPosition(ritem, pos_mode_e, orient)
                        return
                    }
                }
                clearAdapter()
                if (colorsChanged) {
                    // The first slot already holds a custom color, so overwrite it
                    val firstModels = itemAdapter.items as List<ColorModel>
                    firstModels[0].color = color
                    firstModels[0].selected = true
                } else {
                    // Needs items to be an ArrayList for this cast to succeed; the new model is
                    // created already selected, and notifyItemInserted reports only the new row.
                    val mutableModels = itemAdapter.items as ArrayList<Any?>
                    val mapper = ColorModel(color, true)
                    mutableModels.add(0, mapper)
                    itemAdapter.setItems(mutableModels)
                    itemAdapter.notifyItemInserted(0)
                }
                itemAdapter.setSelected(0, true)
                val updatedModels = itemAdapter.items as List<ColorModel>
                updatedModels[0].selected = true
                itemAdapter.notifyDataSetChanged()
                layoutManager.scrollToPosition(0)
                // Set after either branch, so the next unmatched color overwrites slot 0 rather
                // than inserting again.
                colorsChanged = true
                return
            }
        }
    }

    fun hasColors(): Boolean {
        val itemAdapter = adapter
        // False when there is no adapter or none of its positions is selected.
        return (if (itemAdapter != null) itemAdapter.selectedPositions.size else 0) > 0
    }

    fun hasCustomColor(): Boolean {
        // Throws when the adapter is null or slot 0 is not a ColorModel.
        val itemAdapter = adapter!!
        return (itemAdapter.getItem(0) as ColorModel).color != AppContextHolder.get()
            .getColor( NPFog.d(2125454572))
    }

    fun setColorList(list: List<ColorModel>) {
        adapter?.setItems(list)
        // colorCount follows the new list even when adapter is null; colorsChanged keeps its
        // value.
        colorCount = list.size
    }

    fun clearAdapter() {
        adapter?.selectAll(false)
    }

    fun refreshAdapter() {
        clearAdapter()
        resetSelection()
        adapter?.notifyDataSetChanged()
    }

    fun resetSelection() {
        selectColorIndex = -1
        val itemAdapter = adapter!!
        // Needs a non-null adapter whose items are all ColorModel; the adapter's own selected
        // positions are left alone here, which is why refreshAdapter also calls clearAdapter.
        for (i in 0 until itemAdapter.itemCount) {
            (itemAdapter.getItem(i) as ColorModel).selected = false
        }
    }

    val adapterModels: List<ColorModel?>?
        get() = adapter?.items as List<ColorModel?>?

    val colorIndex: Int
        get() {
            val itemAdapter = adapter!!
            val models = itemAdapter.items as List<ColorModel>
            // Returns the first flagged model's position; when none is flagged it returns
            // selectColorIndex unchanged, which is -1 after resetSelection.
            for (i in 0 until models.size) {
                if (models[i].selected) {
                    selectColorIndex = i
                    break
                }
            }
            return selectColorIndex
        }
    val firstColorNow : Int get(){
        val itemAdapter = adapter
        return if (itemAdapter != null && !itemAdapter.items.isNullOrEmpty()){
            // Without a custom slot the resource color is returned even when item 0 exists, so
            // slot 0's color is reported only after selectColor(Int) has inserted or rewritten it.
            if (!colorsChanged){
                context.resources.getColor(R.color.adjust_color_last_item)
            }else{
                (itemAdapter.items as List<ColorModel>)[0].color
            }
        }else {
            context.resources.getColor(R.color.adjust_color_last_item)
        }
    }


    val pickColor: Int
        get() {
            return if (hasColors()) {
                val itemAdapter = adapter
                // Reads the first of the adapter's selected positions, not the models' flags.
                val model = itemAdapter?.selectedPositions?.firstOrNull()?.let { itemAdapter.getItem(it) } as ColorModel?
                model?.color ?: context.resources.getColor( NPFog.d(2125454572))
            } else {
                // Nothing is checked in the adapter
                -1000000
            }
        }
    val selectColor: Int
        get() {
            // Returns the color of the first flagged model, and falls back to
            // adjust_color_last_item when none is flagged, as right after init.
            val itemAdapter = adapter!!
            val models = itemAdapter.items as List<ColorModel>
            for (i in 0 until models.size) {
                if (models[i].selected) {
                    return models[i].color
                }
            }
            return context.resources.getColor(R.color.adjust_color_last_item)
        }
}
