package com.lanbetec.photoeditor

import adjust.AdjustSnapshot
import android.graphics.Bitmap
import android.net.Uri
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionStep
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.croprotateperspective.CropHistory
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.lookup.LookupFilter
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.EditStep
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.view.BaseEditorView
import adjust.AdjustStepManager
import curve.CurveStepManager
import java.io.File
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import jp.co.cyberagent.android.gpuimage.entity.HslProperty
import jp.co.cyberagent.android.gpuimage.entity.ToneCurveValue
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import params.EditParams
import ratio.AspectRatio
import tonecurve.ToneCurveStore

/**
 * A unified interface for photo editing.
 */
interface PhotoEditor {



    fun setAspectRatio(ratio: AspectRatio)

    /**
     * Returns a Boolean; addStep chooses whether the lookup is also recorded as an edit step.
     */
    fun applyLookup(lookup: LookupFilter, addStep: Boolean): Boolean
    suspend fun applyFilter(property: FilterProperty)
    suspend fun applyToneCurve(curve: ToneCurveValue)
    /**
     * forceStep defaults to -1 and isPreview to false; isReset has no default and must always be
     * given.
     */
    fun applyHsl(hsl: List<HslProperty>, step: Int, forceStep: Int = -1, isReset: Boolean, isPreview: Boolean = false)




    /** Transform operations of the crop panel: setOpacity is the rotate ruler, setIntensity and setScale the horizontal and vertical perspective, setMirrored the ruler grid. */
    fun setRotation(angle: Int)
    fun setMirrored(horizontal: Boolean)
    fun setScale(scale: Float)
    fun setOpacity(opacity: Float)
    fun setIntensity(intensity: Float)
    fun getScale(): Float
    fun getIntensity(): Float


    // Edit mode
    fun setEditActive(type: EditType, active: Boolean)
    fun setLocked(locked: Boolean)

    // Rendering & Saving
    suspend fun renderEdit(type: EditType): Bitmap?


    suspend fun applyEditStep(type: EditType, params: EditParams?)

    // History
    suspend fun undo()
    suspend fun redo()
    fun clearHistory()

    // Ratio
    fun getAspectRatio(): AspectRatio?

    // Session
    fun reset()
    fun release()
    /**
     * Returns Unit?, so a null result can be told apart from a completed refresh.
     */
    fun refresh(): Unit?

    suspend fun addStep(
        step: EditStep,
        push: Boolean = false,
        preview: Boolean = true
    )




    suspend fun loadState()


    val currentEditType: EditType

    // Current Lookup Filter
    fun getLookupFilter(): LookupFilter
    suspend fun renderBitmap(): Bitmap
    // Current Filter Property
    fun getFilterProperty(): FilterProperty

    /**
     * Emits the whole mutable list of options each time rather than single changes.
     */
    fun observeEditOptions(): StateFlow<MutableList<AdjustOptionStep>>

    fun observeEditState(): StateFlow<*>

    fun clearFilter()



    /**
     * Applies the given [operations].
     */
    suspend fun applyOperations(operations: List<EditOperation>)

    val cropFlow: SharedFlow<CropHistory>


    /**
     * Nullable, so callers must handle a null answer as well as true and false.
     */
    fun hasChanges(): Boolean?

    interface AdjustController {
        fun getAdjustState(): AdjustSnapshot
        fun applyAdjustOption(type: AdjustOptionType, prop: FilterProperty, intensity: Int): AdjustSnapshot
        fun setSliderEnabled(value: Boolean, fromCurrentAdjust: Boolean)
        suspend fun loadAdjustments():AdjustSnapshot
        suspend fun loadFilterOptions(): AdjustSnapshot
    }

    /**
     * Determines whether the platform can undo further operations.
     */
    fun canUndo(): Boolean

    /**
     * Determines whether the platform can redo a previously undone edit.
     */
    fun canRedo(): Boolean

    sealed class SaveResult {
        data class Success(
            val filePath: String,
            val file:File,
            val isPng: Boolean,
            val bitmap: Bitmap? = null
        ) : SaveResult() {
            /**
             * Positional overload that takes the file before its path and always leaves the bitmap
             * null, so callers can omit the preview bitmap without naming arguments.
             */
            constructor(file: File, filePath:String, isPng:Boolean) : this(
                filePath = filePath,
                file = file,
                isPng = isPng,
                bitmap = null
            )
        }
        /**
         * Result for a save addressed by a content Uri rather than a file path; isUsingSaf records
         * whether that Uri came through the Storage Access Framework.
         */
        data class SuccessNew(
            val isUsingSaf: Boolean,
            val saveUri:Uri,
            val isPng: Boolean,
            val bitmap: Bitmap? = null
        ) : SaveResult()
        /**
         * A failed save still carries the intended path and, when available, the bitmap; message
         * defaults to empty and isPng to false.
         */
        data class Failed(
            val filePath: String,
            val bitmap: Bitmap? = null,
            val isPng: Boolean=false,
            val message: String = "",
            // Why the save failed, as the editor's save reports it (14: edit unfinished or nothing
            // to save, 8: the file could not be written); 0 when not given.
            val errorCode: Int = 0
        ) : SaveResult() {
            constructor(errorCode: Int, bitmap: Bitmap?, filePath: String, isPng: Boolean) :
                this(filePath, bitmap, isPng, "", errorCode)
        }
    }

    /**
     * Both editor and realEditor expose a RealPhotoEditor, giving callers the concrete type behind
     * this interface.
     */
    val editor: RealPhotoEditor
    val realEditor: RealPhotoEditor
    /** The editor's live drawing state; RealPhotoEditor.getState(key) reads its flows. */
    fun currentState(): RealPhotoEditor
    suspend fun saveImage():SaveResult
    fun getEditHistory(): ArrayList<EditStep>
    suspend fun awaitEdits()
    suspend fun startEdit(editType: EditType)
    /** Shows the image without the type's edit while a press-to-compare touch lasts. */
    suspend fun commitEdit(editType: EditType)

    /** Shows the type's rendered edit again once a press-to-compare touch ends. */
    suspend fun restoreEdit(editType: EditType)

    /** Drops the drawing in progress without recording a step. */
    suspend fun cancelDrawing()



    suspend fun loadPreview()

    suspend fun prepareSave()

    suspend fun applyPreset(adjust: ImageEffect): Boolean


    class PhotoEditorBuilder(
        val stepStack:EditHistory,
        val adjustStore: AdjustSnapshot,
        val filterStore: CurveStepManager,
        val cropStore: AdjustStepManager,
        val toneStore: ToneCurveStore,
        val photoCache: BitmapCache,

        )
    {

        lateinit var editorView: BaseEditorView
        lateinit var mFilePaths: List<String>
        var keepOriginal: Boolean = false


        /**
         * editorView and mFilePaths are lateinit, so both must be assigned before build() or it
         * throws UninitializedPropertyAccessException.
         */
        fun build(): RealPhotoEditor {
            // The last two arguments are passed by position, so their order must keep matching the
            // RealPhotoEditor constructor.
            return RealPhotoEditor(
                editorView = editorView,
                stepStack = stepStack,
                adjustStore = adjustStore,
                filterStore = filterStore,
                cropStore = cropStore,
                toneStore = toneStore,
                photoCache = photoCache,
                mFilePaths,
                keepOriginal,
            )
        }
    }
}
