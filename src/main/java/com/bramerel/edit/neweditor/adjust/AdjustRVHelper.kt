/*
 * Runs the adjust panel of a photo editor, keeping a list of adjust option items in step with the
 * editor's FilterProperty and history steps, and choosing which of the seek bar, title, container
 * and preview icon are shown. Seek bar input goes through handleSeekBarProgressChanged, which maps
 * progress to a filter value, previews it in the live adjust filter and, when forced, commits it
 * through applyAdjustValue. refresh and applyOperationProgress run the other way, reading a step
 * or property back into items, seek bar and title. selectedItem decides which value the seek bar
 * edits. cancel restores only the snapshot that setupListeners took.
 */
package com.bramerel.edit.neweditor.adjust

import app.player.PlayerBundleHelper
import app.list.ItemAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.cache.util.ColorResolver
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.adjust.FilterPropertyWithPart
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionOperation
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionStep
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.adjust.adjuststep.CurveOperation
import com.lanbetec.photoeditor.adjust.adjuststep.HslOperation
import com.lanbetec.photoeditor.adjust.adjuststep.PartOperation
import com.lanbetec.photoeditor.util.PropertyListUtils
import messaging2.FixRangeFlags
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.gone as hideGone
import gallery.hidepictures.photovault.lockgallery.biz.invisible as hideInvisible
import gallery.hidepictures.photovault.lockgallery.biz.setDebouncedClick
import gallery.hidepictures.photovault.lockgallery.biz.setEnabledState
import gallery.hidepictures.photovault.lockgallery.biz.setVisibleIf
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import java.util.Objects
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import jp.co.cyberagent.android.gpuimage.entity.FixRangeProperty
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt
import np.NPFog
import prefs.PreferenceStore
import app.callbacks3.DeferredActionRunnable
import app.events.StartupTask
import app.intent.ViewUtils

/**
 * Every view it toggles and the editor it drives come in through the constructor. extendedMode
 * selects the four-entry optionTypes list, wires and shows the restore button, makes refresh pick
 * resetExtendedItems over resetUnusedItems, moves the HSL index used by syncCurveHslUsage, and
 * changes the HSL fallback rule in syncHslFromOperation.
 */
class AdjustRVHelper(
    val activity: Activity,
    val binding: EditorAdjustPanelBinding,
    val seekBar: CustomGradientKt,
    val container: ConstraintLayout,
    val previewIcon: ImageView,
    val undoButton: ImageView,
    val redoButton: ImageView,
    val photoEditor: PhotoEditor,
    val hslHelper: HslHelper,
    val extendedMode: Boolean
) {

    /**
     * Item the seek bar currently edits. It is set by selectItem and, when forceEnabled is true,
     * by updateItemsForOperation; resetAdjustState disables it but leaves it set. While it is
     * null, handleSeekBarProgressChanged changes no item and no filter, and getCurrentProgress
     * returns 0.
     */
    var selectedItem: AdjustOptionItem? = null
    /**
     * Snapshot of the editor's filter property taken in setupListeners. cancel re-applies it, and
     * skips that step while it is still null.
     */
    var savedProperty: FilterProperty? = null
    /**
     * Filter value last computed by handleSeekBarProgressChanged. The launched preview block reads
     * this field when it runs, not the value it held when the block was launched.
     */
    var filterValue = 0f
    /**
     * Items the panel shows. syncCurveHslUsage and setPartModify address them by position: index 0
     * for the part flag, 1 for the curve item, and 8 in extended mode or 10 otherwise for HSL.
     * Reordering the list changes which item those calls mark.
     */
    val adjustItems = ArrayList<AdjustOptionItem>()
    /**
     * Currently opened option. resetAdjustState sets it back to NONE, and syncCurveHslUsage acts
     * only while it is CURVE or HSL.
     */
    val selectedOptionFlow = MutableStateFlow(AdjustOptionType.NONE)
    /**
     * Read-only view of selectedOptionFlow for observers outside this class.
     */
    val optionStateFlow = selectedOptionFlow.asStateFlow()

    /**
     * Extended mode adds VIGNETTE after FX_RANGE, CURVE and HSL, giving four entries instead of
     * three.
     */
    val optionTypes: ArrayList<AdjustOptionType> = if (extendedMode)
        arrayListOf(
            AdjustOptionType.FX_RANGE,
            AdjustOptionType.CURVE,
            AdjustOptionType.HSL,
            AdjustOptionType.VIGNETTE,
        )
    else
        arrayListOf(
            AdjustOptionType.FX_RANGE,
            AdjustOptionType.CURVE,
            AdjustOptionType.HSL
        )

    /**
     * Built on first access by AdjustPanelInitializer with this helper. The result is cast to
     * ItemAdapter, so any other return type fails with ClassCastException at that first access.
     */
    val adapterHolder: Lazy<ItemAdapter> = lazy { AdjustPanelInitializer(this).invoke() as ItemAdapter }

    /**
     * Every use goes through the lazy holder, so the first read of adapter is what creates it.
     */
    val adapter: ItemAdapter
        get() = adapterHolder.value

    init {
        // The looked-up text view must exist in binding.root. Otherwise the non-null assertion
        // throws NullPointerException before the coroutines below start.
        binding.root.findViewById<TextView>(2131364224)!!.also { tv ->
            tv.hideInvisible()
            tv.text = tv.resources.getString(NPFog.d(2126239791))
        }

        // Each closure runs on its own MainScope, so it is launched on the main dispatcher and is
        // not tied to the activity's lifecycleScope that runInContinueScope uses.
        MainScope().launch(block = AdjustRVHelperClosure2(this))
        MainScope().launch(block = AdjustRVHelperClosure3(this))
        MainScope().launch(block = AdjustRVHelperClosure4(this))
    }

    val loadingFlow = MutableStateFlow(false)
    val dirtyFlow = MutableStateFlow(false)

    /**
     * Prepares the panel for a session. It creates the adapter, wipes item state, snapshots the
     * current property for cancel, and wires the undo and redo buttons, plus the restore button in
     * extended mode.
     */
    fun setupListeners() {
        // Reading the property forces the lazy adapter to be created before anything else touches
        // it.
        adapter
        // Even mode, so every item's modified flag and progress are cleared and the list scrolls
        // to the top.
        resetAdjustState(2)
        // Taken from the editor rather than from the items, so cancel can put back the property as
        // it was when setupListeners ran.
        savedProperty = photoEditor.getFilterProperty().clone()
        undoButton.drawable.setTint(ColorResolver.getColor(2131100924))
        redoButton.drawable.setTint(ColorResolver.getColor(2131100924))
        undoButton.setDebouncedClick(500, UndoClickListener(this))
        redoButton.setDebouncedClick(500, RedoClickListener(this))
        // The restore button is wired only in extended mode, the only mode in which
        // updateCompareButton shows it.
        if (extendedMode) {
            binding.topBar.restoreButton.setDebouncedClick(500, RestoreClickListener(this))
        }
    }

    /**
     * Sets the seek bar's range, centring and colours for the option being edited. selectItem maps
     * BRIGHTNESS, CONTRAST, SATURATION, HIGHLIGHT and SHADOW to DEFALUT; SHARPEN, VIGNETTE and
     * FADE to STARTZERO; WARMTH to GRAINTONE; and TINT to GRAINTWO. Call it before setProgress so
     * the value is placed on the new range.
     */
    fun setProgressStyle(style: ProgressType) {
        when (style) {
            // Two-sided range from -100 to 100, for values that can go either way from zero.
            ProgressType.DEFALUT -> {
                seekBar.run {
                    setLeftAndRight(true)
                    setRange(-100, 100)
                    setThumbColor(ColorResolver.getColor(R.color.app_editor_adjust_selected))
                    setProgressColor(ColorResolver.getColor(R.color.app_editor_adjust_selected))
                    setThumbGradient(
                        ColorResolver.getColor(R.color.app_editor_adjust_selected_shadows),
                        ColorResolver.getColor(R.color.app_editor_adjust_selected_shadows),
                        ColorResolver.getColor(R.color.app_editor_adjust_selected_shadows)
                    )
                }
            }
            // One-sided range from 0 to 100, so a negative progress has no place on this bar.
            ProgressType.STARTZERO -> {
                seekBar.run {
                    setLeftAndRight(true)
                    setRange(0, 100)
                    setThumbColor(ColorResolver.getColor(R.color.app_editor_adjust_selected))
                    setProgressColor(ColorResolver.getColor(R.color.app_editor_adjust_selected))
                    setThumbGradient(
                        ColorResolver.getColor(R.color.app_editor_adjust_selected_shadows),
                        ColorResolver.getColor(R.color.app_editor_adjust_selected_shadows),
                        ColorResolver.getColor(R.color.app_editor_adjust_selected_shadows)
                    )
                }
            }
            // -1 is opaque white as an Android colour int and is used for both thumb and progress.
            // The posted task runs from the seek bar's message queue after this setup returns.
            ProgressType.GRAINTONE -> {
                seekBar.run {
                    setLeftAndRight(false)
                    setRange(-100, 100)
                    setThumbColor(-1)
                    setProgressColor(-1)
                    post(StartupTask(this@AdjustRVHelper, 6))
                }
            }
            // Same range and white colours as GRAINTONE, but a different task is posted to run
            // after this setup.
            ProgressType.GRAINTWO -> {
                seekBar.run {
                    setLeftAndRight(false)
                    setThumbColor(-1)
                    setRange(-100, 100)
                    setProgressColor(-1)
                    post(DeferredActionRunnable(this@AdjustRVHelper, 12))
                }
            }
        }
    }

    /**
     * Rebuilds item state from the editor's current history step and a property, then updates the
     * panel's views. If property is null, the editor's own filter property is read. The step's
     * values go to the adapter's rows first; then each of adjustItems takes the property's
     * per-type flag and progress.
     */
    fun refresh(property: FilterProperty?) {
        val editor = photoEditor
        // The step's type is asserted non-null below, so refresh throws NullPointerException if
        // the current step has none.
        val operation = editor.realEditor.currentStep()
        val actualProperty = property ?: editor.getFilterProperty()
        // Index 1 is the step's progress. HSL, CURVE and FX_RANGE steps report -200 there, which
        // is nonzero, so updateItemsForOperation marks the matching item modified for those types
        // only through its own CURVE/HSL checks, and leaves an FX_RANGE item as it is.
        val progress = extractOperationData(operation)[1] as Int

        // forceEnabled is true, so a value step with nonzero progress enables its adapter row,
        // moves the seek bar, sets the title and becomes selectedItem.
        updateItemsForOperation(operation.type!!, progress, operation, true)
        val items = adjustItems
        for (m in items.indices) {
            val item = items[m]
            when (item.type) {
                AdjustOptionType.BRIGHTNESS -> {
                    // Each value type follows the same pattern. modified comes from the property's
                    // use flag and progress from filterProgress. Only an enabled item pushes its
                    // progress to the seek bar and is selected through selectItem, which also
                    // restyles the bar.
                    item.modified = actualProperty.useBrightness()
                    item.progress = actualProperty.filterProgress.getBrightnessProgress()
                    if (item.enabled) {
                        seekBar.setProgress(item.progress)
                        selectItem(item)
                    }
                }
                AdjustOptionType.CONTRAST -> {
                    item.modified = actualProperty.useContrast()
                    item.progress = actualProperty.filterProgress.getContrastProgress()
                    if (item.enabled) {
                        seekBar.setProgress(item.progress)
                        selectItem(item)
                    }
                }
                AdjustOptionType.SATURATION -> {
                    item.modified = actualProperty.useSaturation()
                    item.progress = actualProperty.filterProgress.getSaturationProgress()
                    if (item.enabled) {
                        seekBar.setProgress(item.progress)
                        selectItem(item)
                    }
                }
                AdjustOptionType.SHARPEN -> {
                    item.modified = actualProperty.useSharpen()
                    item.progress = actualProperty.filterProgress.getSharpenProgress()
                    if (item.enabled) {
                        seekBar.setProgress(item.progress)
                        selectItem(item)
                    }
                }
                AdjustOptionType.HIGHLIGHT -> {
                    item.modified = actualProperty.useHighlights()
                    item.progress = actualProperty.filterProgress.getHighlightsProgress()
                    if (item.enabled) {
                        seekBar.setProgress(item.progress)
                        selectItem(item)
                    }
                }
                AdjustOptionType.SHADOW -> {
                    item.modified = actualProperty.useShadows()
                    item.progress = actualProperty.filterProgress.getShadowsProgress()
                    if (item.enabled) {
                        seekBar.setProgress(item.progress)
                        selectItem(item)
                    }
                }
                AdjustOptionType.WARMTH -> {
                    item.modified = actualProperty.useWarmth()
                    item.progress = actualProperty.filterProgress.getWarmthProgress()
                    if (item.enabled) {
                        seekBar.setProgress(item.progress)
                        selectItem(item)
                    }
                }
                AdjustOptionType.TINT -> {
                    item.modified = actualProperty.useHueAdjustTint()
                    item.progress = actualProperty.filterProgress.getHueAdjustProgress()
                    if (item.enabled) {
                        seekBar.setProgress(item.progress)
                        selectItem(item)
                    }
                }
                AdjustOptionType.VIGNETTE -> {
                    item.modified = actualProperty.useVignette()
                    item.progress = actualProperty.filterProgress.getVignetteProgress()
                    if (item.enabled) {
                        seekBar.setProgress(item.progress)
                        selectItem(item)
                    }
                }
                AdjustOptionType.FADE -> {
                    item.modified = actualProperty.useFade()
                    item.progress = actualProperty.filterProgress.getFadeProgress()
                    if (item.enabled) {
                        seekBar.setProgress(item.progress)
                        selectItem(item)
                    }
                }
                AdjustOptionType.HSL -> {
                    // HSL has no single progress, so only its modified flag is refreshed.
                    item.modified = actualProperty.useHSL()
                }
                else -> {}
            }
        }

        // After resetAdjustState has disabled every item, no item drives the seek bar, so it is
        // set to 0 and the title to "0".
        if (items.none { it.enabled }) {
            seekBar.setProgress(0)
            binding.titleText.text = "0"
        }

        // The reset calls after setItems change item fields in place and do not notify the
        // adapter.
        adapter.setItems(items)
        // resetExtendedItems leaves VIGNETTE, HSL, CURVE and FX_RANGE as they are.
        // resetUnusedItems also clears those when the property does not use them.
        if (extendedMode) {
            resetExtendedItems(actualProperty)
        } else {
            resetUnusedItems(actualProperty)
        }

        // syncHslFromOperation may zero the HSL models of the property it is given, so it receives
        // a clone instead of actualProperty.
        actualProperty.clone().also { clonedProperty ->
            syncHslFromOperation(operation, clonedProperty)
        }

        // Launched through runInContinueScope, so nothing here runs if the activity is not a
        // LifecycleOwner.
        runInContinueScope {
            updateViewState(AdjustOptionType.BRIGHTNESS)
            // The preview icon is set from actualProperty only when the editor reports adjust
            // changes or a pending edit. Otherwise the choice made by updateViewState stands.
            if (photoEditor.realEditor.hasAdjustChanges() || photoEditor.realEditor.hasPendingEdit()) {
                updatePreviewIcon(actualProperty)
            }
        }

        // Runs without waiting for the launched block above.
        updateCompareButton(actualProperty)
    }

    /**
     * Updates the adapter's rows of the given type from a history step. operation must be of that
     * type, because CURVE and HSL cast operation.operation to CurveOperation and HslOperation.
     * Example: a BRIGHTNESS step with progress 35 gives the row modified true and progress 35;
     * with forceEnabled, the seek bar also moves to 35 and the title reads "+35". Progress 0
     * clears the row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItemsForOperation(
        type: AdjustOptionType,
        progress: Int,
        operation: AdjustOptionStep,
        forceEnabled: Boolean
    ) {
        // Walks the adapter's items rather than adjustItems. With no items yet, only the notify
        // below runs.
        val currentItems = adapter.items
        if (currentItems != null) {
            for (di in currentItems) {
                if (di is AdjustOptionItem && di.type == type) {
                    when (type) {
                        // CURVE and HSL rows take modified from the step property's use flag and
                        // always get progress 0. FX_RANGE rows are left alone.
                        AdjustOptionType.CURVE -> {
                            if ((operation.operation as CurveOperation).property.useToneCurve()) {
                                di.modified = true
                                di.progress = 0
                            } else {
                                di.modified = false
                                di.progress = 0
                            }
                        }
                        AdjustOptionType.FX_RANGE -> {}
                        AdjustOptionType.HSL -> {
                            if ((operation.operation as HslOperation).property.useHSL()) {
                                di.modified = true
                                di.progress = 0
                            } else {
                                di.modified = false
                                di.progress = 0
                            }
                        }
                        else -> {
                            if (progress != 0) {
                                di.modified = true
                                di.progress = progress
                                if (forceEnabled) {
                                    di.enabled = true
                                    seekBar.setProgress(progress)
                                    binding.titleText.text = formatProgress(progress)
                                    selectedItem = di
                                }
                            } else {
                                di.modified = false
                                di.progress = 0
                            }
                        }
                    }
                }
            }
        }
        // Rebinds every row, since any number of matching rows may have changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * Passing BRIGHTNESS means updateViewState never hides the seek bar on this path.
     */
    suspend fun refreshBrightness() {
        updateViewState(AdjustOptionType.BRIGHTNESS)
    }

    /**
     * Commits a value. It writes progress into the matching filterProgress field of the editor's
     * property, then hands type, property and progress to applyAdjustOption. Types without a case
     * here, such as CURVE or HSL, still reach applyAdjustOption with the property unchanged.
     */
    internal suspend fun applyAdjustValue(type: AdjustOptionType, progress: Int) {
        val editor = photoEditor
        val property = editor.getFilterProperty()
        when (type) {
            AdjustOptionType.BRIGHTNESS -> {
                property.filterProgress.setBrightnessProgress(progress)
            }
            AdjustOptionType.CONTRAST -> {
                property.filterProgress.setContrastProgress(progress)
            }
            AdjustOptionType.SATURATION -> {
                property.filterProgress.setSaturationProgress(progress)
            }
            AdjustOptionType.SHARPEN -> {
                property.filterProgress.setSharpenProgress(progress)
            }
            AdjustOptionType.HIGHLIGHT -> {
                property.filterProgress.setHighlightsProgress(progress)
            }
            AdjustOptionType.SHADOW -> {
                property.filterProgress.setShadowsProgress(progress)
            }
            AdjustOptionType.WARMTH -> {
                property.filterProgress.setWarmthProgress(progress)
            }
            AdjustOptionType.TINT -> {
                property.filterProgress.setHueAdjustProgress(progress)
            }
            AdjustOptionType.VIGNETTE -> {
                property.filterProgress.setVignetteProgress(progress)
            }
            AdjustOptionType.FADE -> {
                property.filterProgress.setFadeProgress(progress)
            }
            else -> {}
        }
        type.name
        editor.realEditor.applyAdjustOption(type, property, progress)
        for (editStep in (editor as RealPhotoEditor).editHistory.steps) {
            editStep.editType.name
        }

        // The views are then refreshed for the selected item's type. With no selection, nothing is
        // refreshed.
        selectedItem?.type?.let { updateViewState(it) }
    }

    /**
     * Clears items whose effect the property no longer uses, setting progress to 0 and modified to
     * false; items still in use keep their values. The seek bar is set to 0 only when the cleared
     * item is the selected one.
     */
    fun resetUnusedItems(property: FilterProperty) {
        for (di in adjustItems) {
            when (di.type) {
                AdjustOptionType.BRIGHTNESS -> {
                    if (!property.useBrightness()) {
                        if (selectedItem?.type == AdjustOptionType.BRIGHTNESS) {
                            seekBar.setProgress(0)
                        }
                        di.progress = 0
                        di.modified = false
                    }
                }
                AdjustOptionType.CONTRAST -> {
                    if (!property.useContrast()) {
                        if (selectedItem?.type == AdjustOptionType.CONTRAST) {
                            seekBar.setProgress(0)
                        }
                        di.progress = 0
                        di.modified = false
                    }
                }
                AdjustOptionType.SATURATION -> {
                    if (!property.useSaturation()) {
                        if (selectedItem?.type == AdjustOptionType.SATURATION) {
                            seekBar.setProgress(0)
                        }
                        di.progress = 0
                        di.modified = false
                    }
                }
                AdjustOptionType.SHARPEN -> {
                    if (!property.useSharpen()) {
                        if (selectedItem?.type == AdjustOptionType.SHARPEN) {
                            seekBar.setProgress(0)
                        }
                        di.progress = 0
                        di.modified = false
                    }
                }
                AdjustOptionType.HIGHLIGHT -> {
                    if (!property.useHighlights()) {
                        if (selectedItem?.type == AdjustOptionType.HIGHLIGHT) {
                            seekBar.setProgress(0)
                        }
                        di.progress = 0
                        di.modified = false
                    }
                }
                AdjustOptionType.SHADOW -> {
                    if (!property.useShadows()) {
                        if (selectedItem?.type == AdjustOptionType.SHADOW) {
                            seekBar.setProgress(0)
                        }
                        di.progress = 0
                        di.modified = false
                    }
                }
                AdjustOptionType.WARMTH -> {
                    if (!property.useWarmth()) {
                        if (selectedItem?.type == AdjustOptionType.WARMTH) {
                            seekBar.setProgress(0)
                        }
                        di.progress = 0
                        di.modified = false
                    }
                }
                AdjustOptionType.TINT -> {
                    if (!property.useHueAdjustTint()) {
                        if (selectedItem?.type == AdjustOptionType.TINT) {
                            seekBar.setProgress(0)
                        }
                        di.progress = 0
                        di.modified = false
                    }
                }
                AdjustOptionType.VIGNETTE -> {
                    if (!property.useVignette()) {
                        if (selectedItem?.type == AdjustOptionType.VIGNETTE) {
                            seekBar.setProgress(0)
                        }
                        di.progress = 0
                        di.modified = false
                    }
                }
                AdjustOptionType.FADE -> {
                    if (!property.useFade()) {
                        if (selectedItem?.type == AdjustOptionType.FADE) {
                            seekBar.setProgress(0)
                        }
                        di.progress = 0
                        di.modified = false
                    }
                }
                // HSL and FX_RANGE are cleared from the property's flags like the others, but they
                // never move the seek bar.
                AdjustOptionType.HSL -> {
                    if (!property.useHSL()) {
                        di.progress = 0
                        di.modified = false
                    }
                }
                AdjustOptionType.CURVE -> {
                    if (!property.useToneCurve()) {
                        if (selectedItem?.type == AdjustOptionType.CURVE) {
                            seekBar.setProgress(0)
                        }
                        di.progress = 0
                        di.modified = false
                    }
                }
                AdjustOptionType.FX_RANGE -> {
                    if (!property.isUseFixArrange) {
                        di.progress = 0
                        di.modified = false
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns the panel to its idle look: title "0" and seek bar at 0, with title, seek bar,
     * container and preview icon hidden. cancel calls it last.
     */
    fun resetPanel() {
        binding.titleText.also { tv ->
            tv.text = "0"
            tv.hideInvisible()
        }
        seekBar.also {
            it.setProgress(0)
            it.hideGone()
        }
        container.hideInvisible()
        previewIcon.hideGone()
    }

    /** Clears every item's value (modified flag and progress), as a full [resetAdjustState] does. */
    fun clearValues() {
        for (item in adjustItems) {
            item.modified = false
            item.progress = 0
        }
    }

    // Bit 0 of mode set keeps the items' modified state and progress.
    fun resetAdjustState(mode: Int = 2) {
        // The default, 2, is what setupListeners passes, and always wipes. Only an odd mode keeps
        // the items.
        val shouldRestore = (mode and 1) == 0
        val items = adjustItems
        for (item in items) {
            // enabled is cleared in every mode, so the next refresh finds no enabled item and
            // zeroes the seek bar.
            item.enabled = false
        }
        seekBar.hideGone()
        binding.titleText.hideInvisible()
        if (shouldRestore) {
            for (item in items) {
                item.modified = false
                item.progress = 0
            }
            // selectedItem is disabled but not cleared, so getCurrentProgress and
            // handleSeekBarProgressChanged still target it.
            selectedItem?.enabled = false
            binding.adjustList.scrollToPosition(0)
        }
        // NONE stops syncCurveHslUsage from acting until selectedOptionFlow is set to CURVE or HSL
        // again.
        selectedOptionFlow.value = AdjustOptionType.NONE
    }

    /**
     * Re-reads the modified flag of the curve or HSL item from the editor's current property,
     * choosing the item by the opened option. For example, with HSL open in extended mode,
     * adjustItems[8] takes property.useHSL(). It does not notify the adapter, so the row redraws
     * only on a later notify.
     */
    fun syncCurveHslUsage() {
        val property = photoEditor.getFilterProperty()
        if (selectedOptionFlow.value == AdjustOptionType.CURVE) {
            adjustItems[1].modified = property.useToneCurve()
        } else if (selectedOptionFlow.value == AdjustOptionType.HSL) {
            if (extendedMode) {
                adjustItems[8].modified = property.useHSL()
            } else {
                adjustItems[10].modified = property.useHSL()
            }
        }
    }

    /**
     * Extended-mode counterpart of resetUnusedItems. It applies the same clearing rule to value
     * items but leaves VIGNETTE, HSL, CURVE and FX_RANGE untouched. Any exception is printed and
     * swallowed, so an error on one item leaves the later items unchanged.
     */
    fun resetExtendedItems(property: FilterProperty) {
        try {
            for (item in adjustItems) {
                when (item.type) {
                    AdjustOptionType.BRIGHTNESS -> {
                        if (!property.useBrightness()) {
                            if (selectedItem?.type == AdjustOptionType.BRIGHTNESS) {
                                seekBar.setProgress(0)
                            }
                            item.progress = 0
                            item.modified = false
                        }
                    }
                    AdjustOptionType.CONTRAST -> {
                        if (!property.useContrast()) {
                            if (selectedItem?.type == AdjustOptionType.CONTRAST) {
                                seekBar.setProgress(0)
                            }
                            item.progress = 0
                            item.modified = false
                        }
                    }
                    AdjustOptionType.SATURATION -> {
                        if (!property.useSaturation()) {
                            if (selectedItem?.type == AdjustOptionType.SATURATION) {
                                seekBar.setProgress(0)
                            }
                            item.progress = 0
                            item.modified = false
                        }
                    }
                    AdjustOptionType.SHARPEN -> {
                        if (!property.useSharpen()) {
                            if (selectedItem?.type == AdjustOptionType.SHARPEN) {
                                seekBar.setProgress(0)
                            }
                            item.progress = 0
                            item.modified = false
                        }
                    }
                    AdjustOptionType.HIGHLIGHT -> {
                        if (!property.useHighlights()) {
                            if (selectedItem?.type == AdjustOptionType.HIGHLIGHT) {
                                seekBar.setProgress(0)
                            }
                            item.progress = 0
                            item.modified = false
                        }
                    }
                    AdjustOptionType.SHADOW -> {
                        if (!property.useShadows()) {
                            if (selectedItem?.type == AdjustOptionType.SHADOW) {
                                seekBar.setProgress(0)
                            }
                            item.progress = 0
                            item.modified = false
                        }
                    }
                    AdjustOptionType.WARMTH -> {
                        if (!property.useWarmth()) {
                            if (selectedItem?.type == AdjustOptionType.WARMTH) {
                                seekBar.setProgress(0)
                            }
                            item.progress = 0
                            item.modified = false
                        }
                    }
                    AdjustOptionType.TINT -> {
                        if (!property.useHueAdjustTint()) {
                            if (selectedItem?.type == AdjustOptionType.TINT) {
                                seekBar.setProgress(0)
                            }
                            item.progress = 0
                            item.modified = false
                        }
                    }
                    AdjustOptionType.VIGNETTE -> {
                    }
                    AdjustOptionType.FADE -> {
                        if (!property.useFade()) {
                            if (selectedItem?.type == AdjustOptionType.FADE) {
                                seekBar.setProgress(0)
                            }
                            item.progress = 0
                            item.modified = false
                        }
                    }
                    AdjustOptionType.HSL -> {}
                    AdjustOptionType.CURVE -> {}
                    AdjustOptionType.FX_RANGE -> {}
                    else -> {}
                }
            }
            property.useBrightness()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies HSL models into hslHelper.hslModels for the given step, and in every branch sets
     * hslHelper.pendingSelection from property's selected colour index. HSL and CURVE steps that
     * carry models copy the step's own list. Part and value steps copy property's list instead.
     */
    fun syncHslFromOperation(operation: AdjustOptionStep, property: FilterProperty) {
        if (operation.type == AdjustOptionType.HSL) {
            val hslOp = operation.operation as HslOperation
            val opProperty = hslOp.property
            // When the step's list is empty, property's models are zeroed first, so hslHelper
            // receives neutral models. If property's list is empty too, copyHslModels refreshes
            // the editor instead.
            if (opProperty.hslModelList.getHSlModelList().size == 0) {
                val fallbackList = property.hslModelList.getHSlModelList()
                resetHslModels(fallbackList)
                copyHslModels(fallbackList)
                hslHelper.pendingSelection = property.hslModelList.getSelectColorIndex(extendedMode)
            } else {
                val modelList = opProperty.hslModelList.getHSlModelList()
                copyHslModels(modelList)
                hslHelper.pendingSelection = property.hslModelList.getSelectColorIndex(extendedMode)
            }
        } else if (operation.type == AdjustOptionType.CURVE) {
            val curveOp = operation.operation as CurveOperation
            val opProperty = curveOp.property
            if (opProperty.hslModelList.getHSlModelList().size == 0) {
                val fallbackList = property.hslModelList.getHSlModelList()
                resetHslModels(fallbackList)
                copyHslModels(fallbackList)
                hslHelper.pendingSelection = property.hslModelList.getSelectColorIndex(extendedMode)
            } else {
                val modelList = opProperty.hslModelList.getHSlModelList()
                copyHslModels(modelList)
                hslHelper.pendingSelection = property.hslModelList.getSelectColorIndex(extendedMode)
            }
        } else {
            val operationData = operation.operation
            if (operationData is AdjustOptionOperation) {
                // For value steps, the fallback to zeroed models applies only outside extended
                // mode. In extended mode, property's list is copied as it is, even when the step
                // carries no models.
                if (operationData.property.hslModelList.getHSlModelList().size == 0 && !extendedMode) {
                    val fallbackList = property.hslModelList.getHSlModelList()
                    resetHslModels(fallbackList)
                    copyHslModels(fallbackList)
                    hslHelper.pendingSelection = property.hslModelList.getSelectColorIndex(extendedMode)
                } else {
                    val modelList = property.hslModelList.getHSlModelList()
                    copyHslModels(modelList)
                    hslHelper.pendingSelection = property.hslModelList.getSelectColorIndex(extendedMode)
                }
            } else {
                // Any step whose operation is not an AdjustOptionOperation is taken to be a
                // PartOperation; anything else fails with ClassCastException.
                val opProperty = (operationData as PartOperation).property
                if (opProperty.hslModelList.getHSlModelList().size == 0) {
                    val fallbackList = property.hslModelList.getHSlModelList()
                    resetHslModels(fallbackList)
                    copyHslModels(fallbackList)
                    hslHelper.pendingSelection = property.hslModelList.getSelectColorIndex(extendedMode)
                } else {
                    val modelList = property.hslModelList.getHSlModelList()
                    copyHslModels(modelList)
                    hslHelper.pendingSelection = property.hslModelList.getSelectColorIndex(extendedMode)
                }
            }
        }
    }

    /**
     * Makes item the one the seek bar edits and sets the panel up for its type. FX_RANGE, CURVE
     * and HSL hide the container and hand control elsewhere: FX_RANGE also hides seek bar and
     * title and stores false for the new-tag preference, CURVE turns on curve editing, and HSL
     * posts true on the show_hslide bus channel. Every other listed type shows container, seek bar
     * and title and applies its seek bar style.
     */
    fun selectItem(item: AdjustOptionItem) {
        selectedItem = item
        binding.titleText.text = formatProgress(item.progress)
        if (item.type == AdjustOptionType.FX_RANGE) {
            val fixRangeFlags = FixRangeFlags.enabled
            PreferenceStore.put(false, "editor_fixrange_new_tag_need_show")
            seekBar.hideGone()
            binding.titleText.hideInvisible()
            container.hideInvisible()
        } else if (item.type == AdjustOptionType.CURVE) {
            container.hideInvisible()
            photoEditor.realEditor.setCurveEditing(true)
        } else if (item.type == AdjustOptionType.BRIGHTNESS) {
            container.showView()
            seekBar.showView()
            binding.titleText.showView()
            setProgressStyle(ProgressType.DEFALUT)
            seekBar.setProgress(item.progress)
        } else if (item.type == AdjustOptionType.CONTRAST) {
            container.showView()
            seekBar.showView()
            binding.titleText.showView()
            setProgressStyle(ProgressType.DEFALUT)
            seekBar.setProgress(item.progress)
        } else if (item.type == AdjustOptionType.SATURATION) {
            container.showView()
            seekBar.showView()
            binding.titleText.showView()
            setProgressStyle(ProgressType.DEFALUT)
        } else if (item.type == AdjustOptionType.SHARPEN) {
            container.showView()
            seekBar.showView()
            binding.titleText.showView()
            setProgressStyle(ProgressType.STARTZERO)
            seekBar.setProgress(item.progress)
        } else if (item.type == AdjustOptionType.HIGHLIGHT) {
            container.showView()
            seekBar.showView()
            binding.titleText.showView()
            setProgressStyle(ProgressType.DEFALUT)
        } else if (item.type == AdjustOptionType.SHADOW) {
            container.showView()
            seekBar.showView()
            binding.titleText.showView()
            setProgressStyle(ProgressType.DEFALUT)
        } else if (item.type == AdjustOptionType.WARMTH) {
            container.showView()
            seekBar.showView()
            binding.titleText.showView()
            setProgressStyle(ProgressType.GRAINTONE)
        } else if (item.type == AdjustOptionType.TINT) {
            container.showView()
            seekBar.showView()
            binding.titleText.showView()
            setProgressStyle(ProgressType.GRAINTWO)
        } else if (item.type == AdjustOptionType.HSL) {
            container.hideInvisible()
            LiveEventBus.get().with("show_hslide").post(true)
        } else if (item.type == AdjustOptionType.VIGNETTE) {
            container.showView()
            seekBar.showView()
            binding.titleText.showView()
            setProgressStyle(ProgressType.STARTZERO)
        } else if (item.type == AdjustOptionType.FADE) {
            container.showView()
            seekBar.showView()
            binding.titleText.showView()
            setProgressStyle(ProgressType.STARTZERO)
        }
        // Set after the style so the progress lands on the range just chosen. Types that hide the
        // seek bar still receive it.
        seekBar.setProgress(item.progress)
        // The editor call depends on whether the seek bar ended up visible: setRotation(2) when it
        // is, and reset() when it is not, as after the FX_RANGE branch.
        if (ViewUtils.isVisible(seekBar)) {
            photoEditor.setRotation(2)
        } else {
            photoEditor.reset()
        }
    }

    /**
     * Shows and enables the restore button when the property reports adjustments, and makes it
     * invisible otherwise. A null property, or any call outside extended mode, leaves the button
     * as it is. Because of that guard, setEnabledState always receives true here.
     */
    fun updateCompareButton(property: FilterProperty?) {
        if (property != null && extendedMode) {
            property.isUsedAdjust
            val hasAdjustments = property.isUsedAdjust
            if (hasAdjustments) {
                binding.topBar.restoreButton.showView()
                binding.topBar.restoreButton.setEnabledState(extendedMode)
            } else {
                binding.topBar.restoreButton.hideInvisible()
            }
        }
    }

    /**
     * Refreshes visibility for the opened option. HSL and CURVE hide the seek bar. Adjust changes
     * or a pending edit show container, gradient and title, but this method never hides them. The
     * preview icon follows changes or a pending edit during an adjust session, and an applied edit
     * outside one.
     */
    suspend fun updateViewState(option: AdjustOptionType) {
        if (option == AdjustOptionType.HSL || option == AdjustOptionType.CURVE) {
            seekBar.hideGone()
        }
        // photoEditor is cast to RealPhotoEditor here and below, so this method needs that
        // implementation.
        if (photoEditor.realEditor.hasAdjustChanges() || (photoEditor as RealPhotoEditor).hasPendingEdit()) {
            container.showView()
            binding.gradientView.showView()
            binding.titleText.showView()
        }

        val editor = photoEditor as RealPhotoEditor
        if (editor.isAdjustSession()) {
            if (editor.hasAdjustChanges() || editor.hasPendingEdit()) {
                // trackContrastShown runs before showView so it still sees the icon hidden and
                // logs only the first showing.
                trackContrastShown()
                previewIcon.showView()
            } else {
                previewIcon.hideGone()
            }
        } else if (editor.hasAppliedEdit()) {
            trackContrastShown()
            previewIcon.showView()
        } else {
            previewIcon.hideGone()
        }
    }

    /**
     * Replaces hslHelper.hslModels with one HSlModel.a result per given model. An empty list
     * leaves hslModels untouched; instead it asks the editor to refresh, passing !isSingleMode and
     * false, then saves hslHelper's model snapshot.
     */
    fun copyHslModels(models: List<HSlModel>) {
        Objects.toString(models)
        if (models.isNotEmpty()) {
            models.toString()
            val target = hslHelper.hslModels
            // Cleared first so the target ends with exactly as many models as the source.
            target.clear()
            for (model in models) {
                target.add(HSlModel.a(model))
            }
        } else {
            hslHelper.photoEditor.realEditor.refresh(!hslHelper.isSingleMode, false)
            hslHelper.saveModelSnapshot()
        }
    }

    /**
     * Sets adjustItems[0]'s modified flag and redraws the list. The brightness view refresh is
     * launched separately through runInContinueScope.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setPartModify(modified: Boolean) {
        runInContinueScope {
            refreshBrightness()
        }
        adjustItems[0].modified = modified
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows a history step's stored values. It reads the step's cloned property, gives it the last
     * part step's range list for FX_RANGE steps, and copies every value item's progress from it.
     * It then moves the seek bar and title to the selected item's value. Modified flags are left
     * alone. Any exception, such as a failed cast, is printed and the rest is skipped.
     */
    internal fun applyOperationProgress(op: AdjustOptionStep) {
        try {
            if (op.operation != null) {
                val property = extractOperationData(op)[0] as FilterProperty
                if (op.type == AdjustOptionType.FX_RANGE) {
                    // The clone from extractOperationData gets a copied list of the last part
                    // step's range properties.
                    property.listFixRange =
                        PropertyListUtils.copyRangeProperties(((op.operation as PartOperation).property as FilterPropertyWithPart).lastPartStep.properties) as MutableList<FixRangeProperty>
                }
                // With no selection, or with a selected HSL, CURVE or FX_RANGE item, this is 0.
                val progress = getCurrentProgress(property)
                for (item in adjustItems) {
                    syncItemProgress(property, item)
                }
                seekBar.setProgress(progress)
                // Same text as formatProgress: 12 gives "+12", -7 gives "-7" and 0 gives "0".
                binding.titleText.text = if (progress > 0) "+$progress" else if (progress < 0) progress.toString() else "0"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For FX_RANGE steps only, sets adjustItems[0]'s modified flag from whether any range property
     * of the last part step is non-default, as AdjustListUtils.hasNonDefault decides. Exceptions
     * are printed and swallowed.
     */
    internal fun applyFixRange(operation: AdjustOptionStep) {
        try {
            if (operation.type == AdjustOptionType.FX_RANGE) {
                val partOp = operation.operation as PartOperation
                val lastPartStep = (partOp.property as FilterPropertyWithPart).lastPartStep
                setPartModify(AdjustListUtils.hasNonDefault(lastPartStep.properties))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the preview icon when the property reports adjustments and hides it otherwise. A null
     * property leaves it unchanged.
     */
    internal fun updatePreviewIcon(property: FilterProperty?) {
        if (property != null) {
            property.isUsedAdjust
            val dirty = property.isUsedAdjust
            previewIcon.also { view ->
                if (dirty) {
                    trackContrastShown()
                    view.showView()
                } else {
                    view.setVisibleIf(false)
                }
            }
        }
    }

    /**
     * Reads the selected item's stored progress from property's filterProgress. Returns 0 with no
     * selection or for types without a single progress.
     */
    fun getCurrentProgress(property: FilterProperty): Int {
        val currentItem = selectedItem
        return when (currentItem?.type) {
            AdjustOptionType.BRIGHTNESS -> property.filterProgress.getBrightnessProgress()
            AdjustOptionType.CONTRAST -> property.filterProgress.getContrastProgress()
            AdjustOptionType.SATURATION -> property.filterProgress.getSaturationProgress()
            AdjustOptionType.SHARPEN -> property.filterProgress.getSharpenProgress()
            AdjustOptionType.HIGHLIGHT -> property.filterProgress.getHighlightsProgress()
            AdjustOptionType.SHADOW -> property.filterProgress.getShadowsProgress()
            AdjustOptionType.WARMTH -> property.filterProgress.getWarmthProgress()
            AdjustOptionType.TINT -> property.filterProgress.getHueAdjustProgress()
            AdjustOptionType.VIGNETTE -> property.filterProgress.getVignetteProgress()
            AdjustOptionType.FADE -> property.filterProgress.getFadeProgress()
            else -> 0
        }
    }

    /**
     * Handles a seek bar move for selectedItem. It marks the item modified when progress is
     * nonzero and maps progress to a filter value. It writes value and progress into the live
     * adjust filter and notifies it with isTouchUp. When forceApply is true, it also commits
     * through applyAdjustValue. If adjustFilterManager is null, the preview is skipped but the
     * commit still runs.
     */
    fun handleSeekBarProgressChanged(progress: Int, forceApply: Boolean, isTouchUp: Boolean) {
        selectedItem?.let { item ->
            item.modified = progress != 0
        }
        selectedItem?.let { item ->
            val type = item.type
            when (type) {
                AdjustOptionType.BRIGHTNESS -> {
                    // Brightness uses a small scale: 50 gives 0.05, and the -100..100 bar spans
                    // -0.1..0.1.
                    filterValue = progress.toFloat() / 1000f
                    runInContinueScope {
                        val value = filterValue
                        val editor = photoEditor.realEditor
                        val renderer = editor.adjustFilterManager
                        if (renderer != null) {
                            // The live property in adjustFilterManager is edited in place for the
                            // preview. The editor's own property changes only through
                            // applyAdjustValue.
                            val adjustFilter: FilterProperty = renderer.value
                            adjustFilter.brightness = value
                            adjustFilter.filterProgress.setBrightnessProgress(progress)
                            renderer.notifyChanged(isTouchUp)
                        }
                        if (forceApply) {
                            applyAdjustValue(AdjustOptionType.BRIGHTNESS, progress)
                        }
                    }
                }
                AdjustOptionType.CONTRAST -> {
                    // Contrast is centred on 1: 100 gives 1.3, -100 gives 0.7 and 0 gives 1.
                    filterValue = 1f + (progress.toFloat() / 100f) * 0.3f
                    runInContinueScope {
                        val value = filterValue
                        val editor = photoEditor.realEditor
                        val renderer = editor.adjustFilterManager
                        if (renderer != null) {
                            val adjustFilter: FilterProperty = renderer.value
                            adjustFilter.contrast = value
                            adjustFilter.filterProgress.setContrastProgress(progress)
                            renderer.notifyChanged(isTouchUp)
                        }
                        if (forceApply) {
                            applyAdjustValue(AdjustOptionType.CONTRAST, progress)
                        }
                    }
                }
                AdjustOptionType.SATURATION -> {
                    // Positive saturation is stretched by 1.05 and negative saturation is not: 100
                    // gives 1 + 1.05 = 2.05, -100 gives 0 and 0 gives 1.
                    val newValue = if (progress.toFloat() / 100f > 0f) {
                        progress.toFloat() / 100f * 1.05f
                    } else {
                        progress.toFloat() / 100f
                    }
                    filterValue = 1f + newValue
                    runInContinueScope {
                        val value = filterValue
                        val editor = photoEditor.realEditor
                        val renderer = editor.adjustFilterManager
                        if (renderer != null) {
                            val adjustFilter: FilterProperty = renderer.value
                            adjustFilter.saturation = value
                            adjustFilter.filterProgress.setSaturationProgress(progress)
                            renderer.notifyChanged(isTouchUp)
                        }
                        if (forceApply) {
                            applyAdjustValue(AdjustOptionType.SATURATION, progress)
                        }
                    }
                }
                AdjustOptionType.SHARPEN -> {
                    // Sharpen runs from 0 to 1 on its 0..100 bar, so 40 gives 0.4.
                    filterValue = progress.toFloat() / 100f
                    runInContinueScope {
                        val value = filterValue
                        val editor = photoEditor.realEditor
                        val renderer = editor.adjustFilterManager
                        if (renderer != null) {
                            val adjustFilter: FilterProperty = renderer.value
                            adjustFilter.sharpen = value
                            adjustFilter.filterProgress.setSharpenProgress(progress)
                            renderer.notifyChanged(isTouchUp)
                        }
                        if (forceApply) {
                            applyAdjustValue(AdjustOptionType.SHARPEN, progress)
                        }
                    }
                }
                AdjustOptionType.HIGHLIGHT -> {
                    // Highlights are centred on 1 with a 0.75 slope: 100 gives 1.75 and -100 gives
                    // 0.25.
                    filterValue = ((progress.toFloat() * 0.75f) + 100f) / 100f
                    runInContinueScope {
                        val value = filterValue
                        val editor = photoEditor.realEditor
                        val renderer = editor.adjustFilterManager
                        if (renderer != null) {
                            val adjustFilter: FilterProperty = renderer.value
                            adjustFilter.highlights = value
                            adjustFilter.filterProgress.setHighlightsProgress(progress)
                            renderer.notifyChanged(isTouchUp)
                        }
                        if (forceApply) {
                            applyAdjustValue(AdjustOptionType.HIGHLIGHT, progress)
                        }
                    }
                }
                AdjustOptionType.SHADOW -> {
                    // Shadows use a 0.55 slope around 1: 100 gives 1.55 and -100 gives 0.45.
                    filterValue = ((progress.toFloat() * 0.55f) + 100f) / 100f
                    runInContinueScope {
                        val value = filterValue
                        val editor = photoEditor.realEditor
                        val renderer = editor.adjustFilterManager
                        if (renderer != null) {
                            val adjustFilter: FilterProperty = renderer.value
                            adjustFilter.shadows = value
                            adjustFilter.filterProgress.setShadowsProgress(progress)
                            renderer.notifyChanged(isTouchUp)
                        }
                        if (forceApply) {
                            applyAdjustValue(AdjustOptionType.SHADOW, progress)
                        }
                    }
                }
                AdjustOptionType.WARMTH -> {
                    // Warmth spans -1 to 1, so -30 gives -0.3.
                    filterValue = progress.toFloat() / 100f
                    runInContinueScope {
                        val value = filterValue
                        val editor = photoEditor.realEditor
                        val renderer = editor.adjustFilterManager
                        if (renderer != null) {
                            val adjustFilter: FilterProperty = renderer.value
                            adjustFilter.warmth = value
                            adjustFilter.filterProgress.setWarmthProgress(progress)
                            renderer.notifyChanged(isTouchUp)
                        }
                        if (forceApply) {
                            applyAdjustValue(AdjustOptionType.WARMTH, progress)
                        }
                    }
                }
                AdjustOptionType.TINT -> {
                    // Tint takes a tenth of progress and sets hue to its negative: 50 gives a
                    // value of 5 and a hue of -5.
                    filterValue = progress.toFloat() / 10f
                    runInContinueScope {
                        val value = filterValue
                        val editor = photoEditor.realEditor
                        val renderer = editor.adjustFilterManager
                        if (renderer != null) {
                            val adjustFilter: FilterProperty = renderer.value
                            adjustFilter.hue = -value
                            adjustFilter.filterProgress.setHueAdjustProgress(progress)
                            renderer.notifyChanged(isTouchUp)
                        }
                        if (forceApply) {
                            applyAdjustValue(AdjustOptionType.TINT, progress)
                        }
                    }
                }
                AdjustOptionType.VIGNETTE -> {
                    // Vignette divides by 80, so its 0..100 bar reaches 1.25, and 40 gives 0.5.
                    filterValue = progress.toFloat() / 80f
                    runInContinueScope {
                        val value = filterValue
                        val editor = photoEditor.realEditor
                        val renderer = editor.adjustFilterManager
                        if (renderer != null) {
                            val adjustFilter: FilterProperty = renderer.value
                            adjustFilter.vignette = value
                            adjustFilter.filterProgress.setVignetteProgress(progress)
                            renderer.notifyChanged(isTouchUp)
                        }
                        if (forceApply) {
                            applyAdjustValue(AdjustOptionType.VIGNETTE, progress)
                        }
                    }
                }
                AdjustOptionType.FADE -> {
                    // Fade runs from 0 to 1, so 25 gives 0.25.
                    filterValue = progress.toFloat() / 100f
                    runInContinueScope {
                        val value = filterValue
                        val editor = photoEditor.realEditor
                        val renderer = editor.adjustFilterManager
                        if (renderer != null) {
                            val adjustFilter: FilterProperty = renderer.value
                            adjustFilter.fade = value
                            adjustFilter.filterProgress.setFadeProgress(progress)
                            renderer.notifyChanged(isTouchUp)
                        }
                        if (forceApply) {
                            applyAdjustValue(AdjustOptionType.FADE, progress)
                        }
                    }
                }
                else -> {}
            }
        }

        // Runs on every call, even with no selected item or an unmapped type, so the modified flag
        // set above is redrawn.
        notifyAdapterChanged()
    }

    /**
     * Launches block on the activity's lifecycleScope with launchWhenCreated, which holds it until
     * the lifecycle is at least CREATED. If activity is not a LifecycleOwner, the block is dropped
     * without running.
     */
    fun runInContinueScope(block: suspend () -> Unit) {
        (activity as? LifecycleOwner)?.lifecycleScope?.launchWhenCreated(AdjustRVHelperRunInContinueScopeClosure(block))
    }

    /**
     * Logs the adjust_contrast_show event only while the preview icon is not visible, so callers
     * call it just before showing the icon.
     */
    fun trackContrastShown() {
        if (!ViewUtils.isVisible(previewIcon)) {
            PlayerBundleHelper.logAndFlush("edit_adjust", "action", "adjust_contrast_show", "SendGA: edit_adjust -> adjust_contrast_show")
        }
    }

    /**
     * Abandons the session. It re-applies savedProperty through the lifecycle scope, clears the
     * editor's pending steps and the HSL model lists of the current and saved property, and resets
     * hslHelper's selection. It then zeroes every item's progress in adjustItems and in the
     * adapter, and resets the panel. Modified and enabled flags are not changed here.
     */
    fun cancel() {
        runInContinueScope {
            val property = savedProperty
            if (property != null) {
                photoEditor.applyFilter(property)
            }
        }

        photoEditor.realEditor.pendingSteps.clear()

        val fallbackProperty = photoEditor.getFilterProperty()
        // A null model list on either property is skipped.
        fallbackProperty.hslModelList?.getHSlModelList()?.clear()
        savedProperty?.hslModelList?.getHSlModelList()?.clear()

        // pendingSelection becomes 0 in single mode and 1 otherwise; currentIndex is 1 in both
        // cases.
        hslHelper.pendingSelection = if (hslHelper.isSingleMode) 0 else 1
        hslHelper.currentIndex = 1

        for (index in adjustItems.indices) {
            adjustItems[index].progress = 0
        }

        // The adapter's items are zeroed as well as adjustItems, since refresh writes to
        // adjustItems and updateItemsForOperation writes to the adapter's rows.
        val items = adapter.items
        if (items != null) {
            for (item in items) {
                if (item is AdjustOptionItem) {
                    item.progress = 0
                }
            }
        }

        resetPanel()
    }

    companion object {
        @JvmStatic
        fun resetHslModels(modelList: List<HSlModel>) {
            for (model in modelList) {
                model.o = 0
                model.p = 0
                model.q = 0
                model.f = floatArrayOf(0f, 1f, 1f)
            }
        }

        @JvmStatic
        fun formatProgress(progress: Int): String {
            return if (progress > 0) "+$progress" else progress.toString()
        }

        // Returns the cloned property of the step and its progress (-200 when the step carries none).
        @JvmStatic
        fun extractOperationData(operation: AdjustOptionStep): Array<Any> {
            // Any step whose type is not HSL, CURVE or FX_RANGE must hold an
            // AdjustOptionOperation, or the cast throws ClassCastException. Callers read index 0
            // as a FilterProperty and index 1 as an Int.
            val data = when (operation.type) {
                AdjustOptionType.HSL -> arrayOf<Any>((operation.operation as HslOperation).property.clone(), -200)
                AdjustOptionType.CURVE -> arrayOf<Any>((operation.operation as CurveOperation).property.clone(), -200)
                AdjustOptionType.FX_RANGE -> arrayOf<Any>((operation.operation as PartOperation).property.clone(), -200)
                else -> {
                    val stepOp = operation.operation as AdjustOptionOperation
                    val cloned = stepOp.property.clone()
                    arrayOf<Any>(cloned, stepOp.progress)
                }
            }
            return data
        }

        @JvmStatic
        fun syncItemProgress(property: FilterProperty, item: AdjustOptionItem) {
            when (item.type) {
                AdjustOptionType.BRIGHTNESS -> {
                    item.progress = property.filterProgress.getBrightnessProgress()
                }
                AdjustOptionType.CONTRAST -> {
                    item.progress = property.filterProgress.getContrastProgress()
                }
                AdjustOptionType.SATURATION -> {
                    item.progress = property.filterProgress.getSaturationProgress()
                }
                AdjustOptionType.SHARPEN -> {
                    item.progress = property.filterProgress.getSharpenProgress()
                }
                AdjustOptionType.HIGHLIGHT -> {
                    item.progress = property.filterProgress.getHighlightsProgress()
                }
                AdjustOptionType.SHADOW -> {
                    item.progress = property.filterProgress.getShadowsProgress()
                }
                AdjustOptionType.WARMTH -> {
                    item.progress = property.filterProgress.getWarmthProgress()
                }
                AdjustOptionType.TINT -> {
                    item.progress = property.filterProgress.getHueAdjustProgress()
                }
                AdjustOptionType.VIGNETTE -> {
                    item.progress = property.filterProgress.getVignetteProgress()
                }
                AdjustOptionType.FADE -> {
                    item.progress = property.filterProgress.getFadeProgress()
                }
                else -> {}
            }
        }
    }
}
