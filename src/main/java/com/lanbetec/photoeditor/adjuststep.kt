/*
 * Declares the contract for a photo editor session. Callers read its state through flows and
 * properties, switch editing modes and visibility, manage undo and redo history, and apply
 * adjustments such as contrast, HSL, tone curves, lookups and filters, either directly or through
 * the render, commit and apply steps. The nested Builder gathers the history, recorder, managers
 * and cache, then constructs a RealPhotoEditor. SaveResult models the outcomes of a save.
 */
package com.lanbetec.photoeditor

import android.graphics.Bitmap
import android.net.Uri
import adjust.AdjustStepManager
import coroutine.o_2
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.croprotateperspective.CropHistory
import com.lanbetec.photoeditor.lookup.LookupFilter
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.EditStep
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.view.PhotoEditorView
import curve.CurveStepManager
import filter.FilterOption
import history.HistoryStep
import history.SnapshotRecorder
import java.io.File
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import jp.co.cyberagent.android.gpuimage.entity.HslProperty
import jp.co.cyberagent.android.gpuimage.entity.ToneCurveValue
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ratio.AspectRatio
import state.TextStateManager

interface adjuststep {

    interface AdjustStep {

        val settings: HistoryStep
    }

    val progress: Float

    /**
     * Being a StateFlow, it always holds a current AdjustStep, whereas cropFlow, as a SharedFlow,
     * may have no current value for late collectors.
     */
    val stateFlow: StateFlow<AdjustStep>

    val cropFlow: SharedFlow<CropHistory>

    val filterProperty: FilterProperty

    fun setInteractive(interactive: Boolean)

    fun setEditEnabled(editType: EditType, enabled: Boolean)

    fun setShowOriginal(show: Boolean)

    fun clearSelection()

    fun getHistory(): ArrayList<HistoryStep>

    /**
     * The result is nullable, so callers must handle null as well as true and false.
     */
    fun isModified(): Boolean?

    val canUndo: Boolean
    fun canRedo(): Boolean

    /**
     * Must be called from a coroutine and may yield null rather than a plain true or false.
     */
    suspend fun undo(): Boolean?

    fun applyLookupFilter(lookupFilter: LookupFilter, show: Boolean): Boolean

    fun reset()

    fun dismiss()

    fun pause()

    fun release()

    suspend fun restoreState(state: PhotoEditorState): Boolean?
    val snapshot: o_2?

    class Builder(
        val stepHistory: EditHistory,
        private val toolSettings: SnapshotRecorder,
        private val filterState: CurveStepManager,
        private val cropState: AdjustStepManager,
        private val textState: TextStateManager,
        val cache: BitmapCache,
    ) {
        // Must be assigned before build(), because reading an unassigned lateinit property throws
        // UninitializedPropertyAccessException.
        lateinit var editorView: PhotoEditorView
        // Same requirement as editorView: build() fails if this was never assigned.
        lateinit var mFilePaths: List<String>
        // Stays false unless set, and is passed as the final constructor argument.
        var isPreview: Boolean = false

        // Each call creates a new RealPhotoEditor that receives the same history, manager and
        // cache references held by this builder.
        fun build(): RealPhotoEditor {
            return RealPhotoEditor(
                editorView,
                stepHistory,
                toolSettings,
                filterState,
                cropState,
                textState,
                cache,
                mFilePaths,
                isPreview,
            )
        }
    }

    /**
     * Being sealed, a when over SaveResult can be exhaustive across Success, SuccessNew and
     * Failed.
     */
    sealed class SaveResult {

        data class Success(
            val filePath: String,
            val file: File,
            val isPng: Boolean,
            val bitmap: Bitmap?,
        ) : SaveResult() {

            /**
             * Takes file before filePath, the reverse of the primary constructor's order, and
             * leaves bitmap null.
             */
            constructor(file: File, filePath: String, isPng: Boolean) : this(filePath, file, isPng, null)
        }

        /**
         * Identifies the saved image by Uri rather than by file path.
         */
        data class SuccessNew(
            val isUsingSaf: Boolean,
            val saveUri: Uri,
            val isPng: Boolean,
            val bitmap: Bitmap? = null,
        ) : SaveResult()

        /**
         * Only filePath is required; bitmap defaults to null, isPng to false and message to an
         * empty string.
         */
        data class Failed(
            val filePath: String,
            val bitmap: Bitmap? = null,
            val isPng: Boolean = false,
            val message: String = "",
        ) : SaveResult()
    }

    /**
     * Both flags default to false, so a caller may pass only the step.
     */
    suspend fun addStep(
        step: EditStep,
        save: Boolean = false,
        updateStackOnly: Boolean = false,
    ): Boolean

    fun setContrast(value: Float)

    fun setSaturation(value: Float)

    fun setBrightness(value: Float)

    suspend fun applyFilter(filter: FilterProperty)

    /**
     * onlyBitmap has no default, so a caller that omits paddingAngle, which defaults to -1, must
     * pass onlyBitmap by name.
     */
    fun updateHsl(hsls: List<HslProperty>, index: Int, paddingAngle: Int = -1, onlyBitmap: Boolean, reset: Boolean = false)

    fun applyLookup()
    suspend fun applyToneCurve(toneCurve: ToneCurveValue)

    fun setFilterIndex(index: Int)

    suspend fun getBitmap(): Bitmap?

    suspend fun getOriginalImage(): o_2?
    suspend fun getEditedImage(): o_2?

    suspend fun save(): Boolean

    val loadingState: StateFlow<Boolean>

    fun setAspectRatio(ratio: AspectRatio)

    fun getAspectRatio(): AspectRatio

    val lookupFilter: LookupFilter

    fun getPhotoEditor(): RealPhotoEditor

    val editor: RealPhotoEditor

    val zoom: Float

    /**
     * render edit without save
     */
    suspend fun renderEdit(editType: EditType): Bitmap

    /**
     * save edit which is rendered
     */
    suspend fun commitEdit(editType: EditType): Boolean

    /**
     * prepare before edit
     */
    suspend fun prepareEdit(editType: EditType): Boolean
    /**
     * Unlike renderEdit, commitEdit and prepareEdit, this returns no result, and filterOption may
     * be null.
     */
    suspend fun applyEdit(editType: EditType, filterOption: FilterOption?): Unit

    suspend fun applyItems(item: List<EditOperation>): Boolean

    suspend fun clearHistory()

    fun getCurrentEditType(): EditType
}
