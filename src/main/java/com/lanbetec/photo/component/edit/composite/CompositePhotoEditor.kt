package com.lanbetec.photo.component.edit.composite

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionStep
import android.os.Parcelable
import android.util.SparseArray
import com.lanbetec.photoeditor.ImageEffect
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.step.EditType.COMPOSE
import com.lanbetec.photoeditor.step.EditType.COMPOSE_ADJUST
import com.lanbetec.photoeditor.step.EditType.COMPOSE_LOOKUP
import com.lanbetec.photoeditor.step.EditType.FIT
import com.lanbetec.photoeditor.util.copyHslModel
import com.lanbetec.photoeditor.util.fillHslModels
import params.EditParams
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import jp.co.cyberagent.android.gpuimage.entity.HslModelRecord
import com.lanbetec.photoeditor.lookup.LookupFilter
import com.lanbetec.photoeditor.lookup.LookupFilterManager
import com.lanbetec.photoeditor.view.BaseEditorView
import java.lang.ref.WeakReference
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import jp.co.cyberagent.android.gpuimage.entity.HslProperty
import com.lanbetec.photoeditor.util.writeHslToProperty

/**
 * Editor that overrides step handling for the COMPOSE, COMPOSE_ADJUST and COMPOSE_LOOKUP edit
 * types and defers to RealPhotoEditor for every other type.
 */
class CompositePhotoEditor protected constructor() :
    RealPhotoEditor(null, null, null, null, null, null, null, null, false) {

    override suspend fun setEditType(type: EditType, options: EditParams?) {
        // Re-selecting the active type does nothing, so the base setup and caching below run once
        // per switch.
        if (editType == type) return
        super.setEditType(type, options)
        if (type == COMPOSE) {
            // With no filter for this type, the switch stops after the base setup and nothing is
            // cached.
            if (findFilterFor(COMPOSE) == null) return
            val currentBitmap = editorView.getCurrentPhotoBitmap()!!
            // The pre-lookup bitmap is kept under the view's bitmap key (the key the lookup manager
            // reads it back by), held weakly so the cache does not keep it in memory.
            noLookupCache[editorView.getCurrentBitmapKey()] = WeakReference(currentBitmap)

            cacheKeysList.add(editorView.getCurrentBitmapKey())
            val properties = FilterProperty().apply {
                // HSL is left out here; saveHsl keeps it separately.
                fillWithIgnoreHsl(getCurrentFilter())
            }
            val pieceKey = editorView.getCurrentStepHashCodeKey()
            saveHsl(filterProperty = properties)
            editByLambda {
                // GUESS: the fork reloaded the piece's GL effect chain (kind 8) from these
                // properties; the view applies them to the piece keyed pieceKey.
                editorView.applyFilterAsync(properties, pieceKey)
            }
        } else if (type == FIT) {
            if (findFilterFor(FIT) == null) return
            val currentBitmap = editorView.getCurrentPhotoBitmap()!!
            noLookupCache[editorView.getCurrentBitmapKey()] = WeakReference(currentBitmap)
            cacheKeysList.add(editorView.getCurrentBitmapKey())
            val properties = FilterProperty().apply {
                fillWithIgnoreHsl(getCurrentFilter())
            }
            val pieceKey = editorView.getCurrentStepHashCodeKey()
            // Unlike COMPOSE, FIT saves HSL without the built properties and drops all GL filters
            // instead of reloading them.
            saveHsl()
            editByLambda { editorView.applyFilterAsync(FilterProperty(), pieceKey) } // GUESS: an empty property = no GL filters
        }
    }


    override suspend fun applyOperation(effect: ImageEffect): Boolean {
        if (effect is ImageEffect.Filter) {
            if (!effect.isStepToGetBitmap) recordFilter(editType, effect.lookupFilter)
            return lookupFilterManager?.applyFilter(
                requestRender = false,
                filter = effect.lookupFilter,
                seekTime = effect.duration,
                save = !(effect.isStepToGetBitmap),
            ) ?: false
        }
        return super.applyOperation(effect)
    }

    override fun refresh(keepCurrentHslModel: Boolean, refresh: Boolean) {
        if (editType == COMPOSE_ADJUST) {
            val properties = getCurrentFilter()

            // The HSL property must be set in compose mode or the !! throws.
            fillHslModels(hslModels, properties.hslProperty!!, keepCurrentHslModel)
            val filterProperty = adjustSnapshot.latestStep()
                ?.operation
                ?.property ?: getCurrentFilter()
            // A stored non-empty HSL list replaces the models just filled; an empty or missing
            // list keeps them.
            if (filterProperty.hslModelList != null && filterProperty.hslModelList.hSlModelList.isNotEmpty()) {
                hslModels.clear()
                hslModels.addAll(filterProperty.hslModelList.hSlModelList
                    .map { copyHslModel(it) })
            }
            // Compose-adjust refresh only rebuilds the HSL models and never reaches the base
            // refresh.
            return
        }
        super.refresh(keepCurrentHslModel, refresh)
    }

    override suspend fun resetEdits() {
        if (editType == COMPOSE_ADJUST) {
            editByLambda {
                // Reset in compose-adjust reapplies the compose lookup filter at default
                // intensity; with no filter for COMPOSE_LOOKUP nothing is reapplied.
                findFilterFor(COMPOSE_LOOKUP)?.let { filter ->
                    lookupFilterManager?.applyFilter(
                        requestRender = false,
                        filter = filter,
                        seekTime = 500L,
                        save = !(true),
                    )
                }
            }
        } else {
            super.resetEdits()
        }
    }

    override suspend fun reload() {
        if (editType == COMPOSE_ADJUST) {
            editByLambda { adjustFilterManager?.setCurrentFilterProperty(editorView, currentStep(), getCurrentFilter()) }
        } else {
            super.reload()
        }
    }

    override suspend fun editStep(step: EditType) {
        if (step == COMPOSE_LOOKUP) {
            val lookupFilter = findFilterFor(COMPOSE_LOOKUP)
            editByLambda { applyOperation(ImageEffect.Filter(lookupFilter = lookupFilter!!, duration = 0L, isStepToGetBitmap = false)) } // GUESS: no duration, recorded
        } else {
            super.editStep(step)
        }
    }


    override suspend fun removeStep(step: EditType) {
        if (step == COMPOSE_LOOKUP) {
            // Shows the image without its lookup, as the filter panel's compare does; nothing is recorded.
            editByLambda { lookupFilterManager?.showNoOperationBitmap() }
        } else {
            super.removeStep(step)
        }
    }

    override suspend fun finish() {
        if (editType == COMPOSE_ADJUST) {
            editByLambda { adjustFilterManager?.setCurrentFilterProperty(editorView, currentStep(), getCurrentFilter()) } // GUESS: the fork's force flag has no counterpart
        } else {
            super.finish()
        }
    }

    override fun isStepValid(estimateBitmap: Int): Boolean {
        if (this.editType == COMPOSE_ADJUST) {
            // The estimate is stored as the selected hash before validity is checked, and the view
            // is bound first so the manager works on the current editor view.
            adjustSnapshot.key = estimateBitmap
            adjustFilterManager?.loadFromView(editorView)
            return adjustSnapshot.isStepValid()
        } else if (this.editType == COMPOSE_LOOKUP && editorView.getCurrentPhotoBitmap() != null) {
            // Without a lookup manager the step counts as valid.
            return lookupFilterManager?.isStepValid(
                estimateBitmap,
                editorView
            ) ?: true
        } else {
            return super.isStepValid(estimateBitmap)
        }
    }

    /**
     * In compose-adjust the step is looked up from the view's current hash key, not the snapshot's
     * position.
     */
    override fun currentStep(): AdjustOptionStep = if (editType == COMPOSE_ADJUST) {
        adjustSnapshot.getOptionStepForViewState(
            hashCodeKey = editorView.getCurrentStepHashCodeKey().toString(),
        )
    } else {
        adjustSnapshot.currentStep()
    }

    override suspend fun getPreviousStep(): AdjustOptionStep = if (editType == COMPOSE_ADJUST) {
        val optionStep = adjustSnapshot.previousStep()
        val optionOperation = optionStep.operation
        // A step with a stored filter is reapplied in full; a step without one falls back to the
        // default compose lookup.
        optionOperation?.property?.let {
            editByLambda { adjustFilterManager!!.setCurrentFilterProperty(editorView, optionStep, it) }
        } ?: editByLambda {
            findFilterFor(COMPOSE_LOOKUP)?.let { filter ->
                lookupFilterManager?.applyFilter(
                    requestRender = false,
                    filter = filter,
                    seekTime = 500L,
                    save = !(true),
                )
            }
        }
        optionStep
    } else {
        super.getPreviousStep()
    }

    override suspend fun getCurrentStep(): AdjustOptionStep = if (editType == COMPOSE_ADJUST) {
        // Moves the snapshot forward and applies that step, the same way getPreviousStep applies a
        // step after moving back.
        val optionStep = adjustSnapshot.nextStep()
        val optionOperation = optionStep.operation
        optionOperation?.property?.let {
            editByLambda { adjustFilterManager!!.setCurrentFilterProperty(editorView, optionStep, it) }
        } ?: editByLambda {
            findFilterFor(COMPOSE_LOOKUP)?.let { filter ->
                lookupFilterManager?.applyFilter(
                    requestRender = false,
                    filter = filter,
                    seekTime = 500L,
                    save = !(true),
                )
            }
        }
        optionStep
    } else {
        super.getCurrentStep()
    }

    override fun getCurrentFilter(): FilterProperty = when (editType) {
        // All compose types build their filter from the current HSL models plus the compose lookup
        // filter, which may be null.
        COMPOSE, COMPOSE_ADJUST, COMPOSE_LOOKUP -> hslModels.toProperty().also {
            findFilterFor(COMPOSE_LOOKUP)?.setLutFilterProperty(it)
        }

        else -> super.getCurrentFilter()
    }

    override fun recordAdjustStep(
        optionType: AdjustOptionType,
        filterProperty: FilterProperty,
        stepHashCode: Int,
    ): AdjustOptionStep {
        if (editType == COMPOSE_ADJUST) {
            val viewState = SparseArray<Parcelable>()
            editorView.getIMGView().saveHierarchyState(viewState)
            val isRestoreOrViewState =
                optionType == AdjustOptionType.RESTORE || optionType == AdjustOptionType.VIEW_STATE
            // Before the first real step, an adjustment that leaves the filter unused records
            // nothing and hands back the current step, so the history does not fill with no-op
            // entries.
            if (!filterProperty.isUsedAdjustIgnoreAlpha && adjustSnapshot.currentIndex <= 0 && !isRestoreOrViewState) {
                return adjustSnapshot.currentStep()
            }
            // Changes other than HSL and restore keep the HSL models of the latest step
            if (optionType != AdjustOptionType.HSL && optionType != AdjustOptionType.RESTORE) {
                // The clone keeps later edits to this property from changing the models stored in
                // the earlier step; with no latest step the property keeps its own models.
                filterProperty.hslModelList = adjustSnapshot.latestStep()
                    ?.operation
                    ?.property
                    ?.hslModelList
                    ?.clone() ?: filterProperty.hslModelList
            }
            // Restore and view-state steps are keyed by the hash they were recorded with; other
            // steps use the view's current key.
            val hashCodeKey = if (isRestoreOrViewState) stepHashCode else editorView.getCurrentStepHashCodeKey()
            // The property is cloned so later changes by the caller do not alter the recorded
            // step.
            return adjustSnapshot.addStep(optionType, filterProperty.clone(), stepHashCode, hashCodeKey)
        }
        return super.recordAdjustStep(optionType, filterProperty, stepHashCode)
    }

    /**
     * The lookup filters applied in this editor, by the edit type that was open when each was
     * applied (the compose lookup under COMPOSE_LOOKUP). "Original" removes a type's entry.
     */
    private val appliedFilters = HashMap<EditType, LookupFilter>()

    private fun recordFilter(type: EditType, filter: LookupFilter) {
        if (filter.isOriginal) appliedFilters.remove(type) else appliedFilters[type] = filter
    }

    /**
     * The lookup filter applied for [type]; COMPOSE and FIT, which open over the composed image,
     * fall back to the compose lookup (GUESS: no entry is ever made while they are open, as no
     * lookup manager runs then). Null when none is applied.
     */
    fun findFilterFor(type: EditType): LookupFilter? = appliedFilters[type]
        ?: if (type == COMPOSE || type == FIT) appliedFilters[COMPOSE_LOOKUP] else null

    /** Records [lookup] for the open edit type when it is applied as a step, then applies it. */
    override fun applyLookup(lookup: LookupFilter, addStep: Boolean): Boolean {
        if (addStep && lookupFilterManager != null) recordFilter(editType, lookup)
        return super.applyLookup(lookup, addStep)
    }

    /** This property with every value of [source] but its HSL, which stays at the defaults. */
    private fun FilterProperty.fillWithIgnoreHsl(source: FilterProperty) {
        source.copyTo(this)
        setLUTProperty(source)
        hslProperty = HslProperty()
        hslPropertyList = ArrayList()
        hSlModels = ArrayList()
        hslModelList = HslModelRecord()
    }

    /**
     * Keeps the HSL of the image apart from its GL filters: [hslModels] are filled from the view's
     * current filter, and when [filterProperty] is given its HSL model record takes copies of them
     * (its HSL filter values stay cleared). GUESS from the two calls in setEditType.
     */
    private fun saveHsl(filterProperty: FilterProperty? = null) {
        val current = editorView.getCurrentFilterProperty() ?: return
        fillHslModels(hslModels, current.hslProperty, true)
        filterProperty?.hslModelList = HslModelRecord().also { record ->
            record.hSlModelList = hslModels.map { copyHslModel(it) }.toMutableList()
        }
    }

    /**
     * True when the lookup panel already holds the unfiltered image of the view's current piece
     * (a compose lookup was applied to it before), so its step can be shown again. GUESS: the
     * piece key [key] is the one the view reports; the check goes by the view's bitmap key.
     */
    private fun LookupFilterManager.isStepValid(key: Int, view: BaseEditorView): Boolean =
        noLookupCache[view.getCurrentBitmapKey()]?.get() != null

    /**
     * A filter property holding these HSL models: copies of the models, and one HSL property per
     * model written from it.
     */
    private fun List<HSlModel>.toProperty(): FilterProperty = FilterProperty().also { property ->
        property.hSlModels = map { copyHslModel(it) }.toMutableList()
        property.hslPropertyList = map { model -> HslProperty().also { writeHslToProperty(model, it) } }.toMutableList()
    }
}
