package com.bramerel.edit.neweditor.adjust

import android.view.View
import androidx.lifecycle.lifecycleScope
import utils.DensityUtils
import app.list.ItemAdapter as BindingAdapter
import appcontext.ContextHelper
import androidx.activity.ComponentActivity
import com.bramerel.edit.neweditor.EditorPanelAnimator2
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.adjust.AdjustChangeListener
import com.lanbetec.photoeditor.adjust.FilterPropertyWithPart
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Drives the fix-range (local adjust) panel: the list of AdjustOptionPart rows of the selected
 * range, the shared slider and the per-range part lists, and applies or restores the editor's
 * FilterPropertyWithPart when the panel is confirmed or cancelled.
 */
class FixRangeRVHelper(
    @JvmField val activity: ComponentActivity,
    @JvmField val adjustBinding: EditorAdjustPanelBinding,
    @JvmField val binding: EditorFixRangePanelBinding,
    @JvmField val rootBinding: ActivityEditorBinding,
    @JvmField val editor: PhotoEditor,
    @JvmField val panelAnimator: EditorPanelAnimator2
) {

    /** The editor's property as it stood when the panel opened; cancel() re-applies it. */
    var originalProperty: FilterPropertyWithPart? = null

    /** The clone that the panel edits; commit() applies it. */
    var editingProperty: FilterPropertyWithPart? = null

    /** Option parts of every range, by range key. */
    var partMaps: LinkedHashMap<Long, ArrayList<AdjustOptionPart>> = LinkedHashMap()

    /** Parts of the selected range, as shown in the list. */
    var parts: ArrayList<AdjustOptionPart> = defaultParts()

    var currentOption: AdjustOptionPart? = null

    /** Index of the option row tapped last (AdjustOptionPart.index); -1 before the first tap. */
    val selectedFlow = MutableStateFlow(-1)

    /** Analytics suffixes of the options dragged while the panel is open. */
    val suffixes = ArrayList<String>()

    var hasFixRanges = false

    /** Listener that the preview's fix-range callback reports adjusts to. */
    var adjustListener: AdjustChangeListener? = null

    /** One sixth of the screen width after 12dp is taken off. */
    @JvmField val itemWidth: Int = (DensityUtils.getScreenWidth(ContextHelper.get()) -
        DensityUtils.dp2px(ContextHelper.get(), 12f).toInt()) / 6

    /** The list adapter is built on first read; FixRangeInitAction wires the panel and returns it. */
    val adapterLazy: Lazy<BindingAdapter> = lazy(LazyThreadSafetyMode.NONE) {
        FixRangeInitAction(this).invoke() as BindingAdapter
    }

    /** Resets the list to the default parts with nothing selected, before the list is wired. */
    fun init() {
        parts = defaultParts()
        currentOption = null
        suffixes.clear()
    }

    /**
     * Enters the range panel from the adjust list: the panel slides in while the adjust panel
     * fades out, is set up from the editor's current range property by [FixRangePanelAction]
     * (enabled), and is refreshed by [FixRangeDelayedInvalidate] once the slide ends.
     */
    fun onEditHost() {
        panelAnimator.switchToPanel(
            rootBinding,
            binding,
            adjustBinding,
            FixRangePanelAction(this, binding, true),
            FixRangeDelayedInvalidate(this, binding)
        )
    }

    /**
     * Marks [part] as the selected option, recolours the slider for the warmth and tint options
     * and refreshes the list; with [scroll] the list scrolls to the part.
     */
    fun selectItem(part: AdjustOptionPart, scroll: Boolean) {
        currentOption = part
        for (item in parts) {
            item.changed = item == part
        }
        when (part.type) {
            AdjustOptionType.WARMTH -> binding.root.post(FixRangeColorUpdater(this))
            AdjustOptionType.TINT -> binding.root.post(FixRangeTintUpdater(this))
            else -> {}
        }
        adapterLazy.value.notifyDataSetChanged()
        val position = parts.indexOf(part)
        if (scroll && position >= 0) {
            binding.rangeList.smoothScrollToPosition(position)
        }
    }

    /**
     * Takes the editor's current property as the one being edited after an adjust; the undo/redo
     * handles then follow the adjust history, as the HSL panel's pair follows its history.
     */
    fun syncState() {
        val property = editor.getFilterProperty()
        if (property is FilterPropertyWithPart) {
            editingProperty = property.clone()
        }
        hasFixRanges = partMaps.isNotEmpty()
        val state = editor.realEditor.adjustSnapshot.stateFlow.value
        binding.startHandle.isEnabled = state.undo
        binding.endHandle.isEnabled = state.redo
    }

    /**
     * Turns the panel's undo/redo handles (start/end: StartHandleAction/EndHandleAction) on or off together, as
     * HslHelper does with the HSL panel's startIcon/endIcon while its history holds nothing to undo.
     */
    fun setOperationEnabled(enabled: Boolean) {
        binding.startHandle.isEnabled = enabled
        binding.endHandle.isEnabled = enabled
    }

    /** Drops every range's parts and goes back to the default list. */
    fun resetState() {
        partMaps.clear()
        hasFixRanges = false
        init()
    }

    /** Shows the list only while a range exists and brings its rows up to date. */
    fun refreshPanel() {
        binding.rangeList.visibility = if (hasFixRanges) View.VISIBLE else View.GONE
        refreshList(this)
    }

    /** Work starts once the activity is at least CREATED and is cancelled with it. */
    fun launchInScope(block: suspend () -> Unit) {
        activity.lifecycleScope.launchWhenCreated { block() }
    }

    /** Puts the editor back to the property it had when the panel opened and clears the panel. */
    fun cancel() {
        val property = originalProperty
        if (property != null) {
            launchInScope { editor.applyFilter(property) }
        }
        resetState()
        originalProperty = null
        editingProperty = null
    }

    companion object {

        private fun defaultParts(): ArrayList<AdjustOptionPart> {
            val list = ArrayList<AdjustOptionPart>()
            for (i in 0 until AdjustOptionPart.optionTypes.size) {
                val part = AdjustOptionPart(i)
                // SCOPE starts at 50, every other option at 0.
                if (part.type == AdjustOptionType.SCOPE) part.value = 50
                list.add(part)
            }
            return list
        }

        /**
         * True when the icon shows the "handles shown" drawable: the icon's tag records which
         * drawable it holds.
         */
        @JvmStatic
        fun valueOf(view: View): Boolean = view.tag == R.drawable.ic_edit_fixingrange_show

        /**
         * Writes [value] into the selected option; with [commit] the edited property is applied
         * to the editor.
         */
        @JvmStatic
        fun updateProgress(helper: FixRangeRVHelper, value: Int, commit: Boolean) {
            val option = helper.currentOption ?: return
            option.value = value
            val position = helper.parts.indexOf(option)
            if (position >= 0) helper.adapterLazy.value.notifyItemChanged(position)
            if (commit) {
                val property = helper.editingProperty ?: return
                helper.launchInScope { helper.editor.applyFilter(property) }
            }
        }

        /** Redraws every row of the list. */
        @JvmStatic
        fun notifyChanged(helper: FixRangeRVHelper) {
            helper.adapterLazy.value.notifyDataSetChanged()
        }

        /** Hands the current parts to the list and redraws it. */
        @JvmStatic
        fun refreshList(helper: FixRangeRVHelper) {
            val adapter = helper.adapterLazy.value
            adapter.setItems(helper.parts)
            adapter.notifyDataSetChanged()
        }

        /** Applies the edited property to the editor and keeps it as the new original. */
        @JvmStatic
        fun commit(helper: FixRangeRVHelper) {
            val property = helper.editingProperty ?: return
            helper.originalProperty = property
            helper.editingProperty = property.clone()
            helper.launchInScope { helper.editor.applyFilter(property) }
        }
    }
}
