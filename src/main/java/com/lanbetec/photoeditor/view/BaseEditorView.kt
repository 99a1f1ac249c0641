/*
 * An abstract FrameLayout base for the photo editor's editing views, exposing shared child-view
 * slots, crop state flows and a broad set of hooks. Most hooks do nothing or return null, false,
 * zero or an empty list, so each subclass overrides only what its mode uses. The bitmap and filter
 * listener interfaces are answered with the same empty defaults. Preview setters pass a bitmap on
 * only when FilterUtils2 accepts it as valid. Child views such as the crop view, cutout group and
 * previews are assigned from outside and stay null until then, except imageView, which is
 * lateinit.
 */
package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import appcontext.AppContextHolder
import ratio.AspectRatio
import ratio.AspectRatioPreset
import imaging.isValid
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.AttachAction
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.croprotateperspective.CropHistory
import com.lanbetec.photoeditor.croprotateperspective.CropState
import com.lanbetec.photoeditor.croprotateperspective.CropView
import com.lanbetec.photoeditor.drawing.DrawingView
import com.lanbetec.photoeditor.util.FilterUtils2
import app.cutout.PhotoCutoutView
import utils.DensityUtils
import app.dispatch.StickerLayout
import app.dispatch.StickerPreviewLayout
import app.util.compat.Logger2
import story.filter.DispatchFunction
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import cropdata.CroppedResult
import app.ui.provider.DataProvider
import provider.PhotoEditorAppProvider
import retouch.RetouchViewGroup

abstract class BaseEditorView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    // The frame is always created with the default style attribute.
    FrameLayout(context, attrs, 0), BitmapSource, FilterPropertyListener, FilterResultListener {

    /**
     * Two-argument constructor used for XML inflation; it passes 0 as the style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Resolved once per instance at construction through the entry point on the application
     * context; the cast throws ClassCastException if the returned object is not a DataProvider.
     */
    var photoEditorAppProvider: PhotoEditorAppProvider =
        (Logger2.getEntryPoint(AppContextHolder.get(), DataProvider::class.java) as DataProvider).provide()

    open fun getCurrentPhotoBitmap(): Bitmap? = null

    open fun removeChildView(view: View) {
        removeView(view)
    }

    /**
     * As a StateFlow it starts at CropState(false, 3), gives new collectors the latest value at
     * once and skips a value equal to the current one.
     */
    internal val cropState:
            MutableStateFlow<CropState> = MutableStateFlow(CropState(false, 3))
    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the event, and
     * an event emitted with no subscriber is dropped.
     */
    internal val cropHistory:
            MutableSharedFlow<CropHistory> = MutableSharedFlow()

    internal val backRadius = DensityUtils.dp2px(context, 0f).toInt()

    /**
     * Built on first access, so reading getIMGView() also creates this layout.
     */
    val textStickerView: StickerPreviewLayout by lazy {
        StickerPreviewLayout(context)
    }

    internal var cropView: CropView? = null

    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var imageView: MosaicSubsamplingView
    var cutOutViewGroup: PhotoCutoutView? = null
    var retouchViewGroup: RetouchViewGroup? = null
    /**
     * Null whenever cutOutViewGroup is unset.
     */
    val cutOutView get() = cutOutViewGroup?.cutOutView
    open fun getIMGView(): StickerLayout {
        return textStickerView.imgView
    }
    internal var lookupPreview: SubsamplingScaleImageView? = null
    var textPreview: SubsamplingScaleImageView? = null
    var adjustPreview: DualPreviewView? = null
    var blurEffectPreview: DualPreviewLayout? = null
    var drawingImageView: DrawingView? = null

    var currentBitmap: Bitmap? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }


    /**
     * Nothing happens when the bitmap fails the validity check or lookupPreview is null.
     */
    open fun setLookupBitmap(bitmap: Bitmap?) {
        FilterUtils2.runIfBitmapValid(bitmap) { lookupPreview?.setImage(it, false) }
    }

    open fun onCropStart() {}

    open fun onCropEnd() {}

    open fun onAdjustStart() {}


    open fun onFrameReady(transformSnapshot: Long, bitmap: Bitmap?) {
        if (bitmap.isValid()) {
        }
    }

    override fun getBitmap(): Bitmap? = null

    open fun getChangedList(): List<String> = emptyList()

    open fun getCurrentStepHashCodeKey(): Int = 0

    open fun getCurrentBitmapKey(): String = ""

    /**
     * The default returns at once without suspending.
     */
    open suspend fun applyFilterAsync(filterProperty: FilterProperty?, transformType: Int) {}

    open suspend fun applyBlendAsync(base: Bitmap, overlay: Bitmap, filterProperty: FilterProperty) {}

    open fun isFilterEnabled(filterProperty: FilterProperty, blend: Boolean): Boolean = false

    override fun getFilterProperty(filterType: Int): FilterProperty? = null

    override fun applyFilterProperty(filterProperty: FilterProperty, filterType: Int, enabled: Boolean, value: Int) {}

    override fun onBitmapReady(bitmap: Bitmap?) {
        if (bitmap.isValid()) {
        }
    }

    open fun addContentView(imageView: AppCompatImageView) {
        addView(imageView)
    }

    open fun onResetView() {}

    open fun onLayoutReady() {}

    open fun onFilterSelected(item: FilterProperty?) {}

    open val pendingState: Any? get() = null

    open fun getBitmapVisibleFrame(): RectF? = null

    open suspend fun handleAdjustEvent(event: AttachAction) {}

    /**
     * A valid bitmap goes to a DispatchFunction cast to a bitmap consumer; an invalid one is
     * ignored.
     */
    open fun setAdjustBitmap(bitmap: Bitmap?) {
        FilterUtils2.runIfBitmapValid(bitmap, DispatchFunction(2) as (Bitmap) -> Unit)
    }

    open fun getAdjustBitmapMatrix(): Matrix? = null

    open fun onUndo() {}

    open fun onRedo() {}

    open fun getAspectRatio(): AspectRatio = AspectRatioPreset.DEFAULT

    open suspend fun handleFilterEvent(action: DetachAction) {}

    open fun getCurrentFilterProperty(): FilterProperty? = null

    /** True once the view's filter was removed, so an adjust history restarts with no base property. */
    open fun isFilterCleared(): Boolean = false

    open fun onSaveStart() {}

    open fun setStepIndex(index: Int) {}

    /**
     * The six rotation, perspective and scroll readouts all report 0f unless overridden.
     */
    open val rotateDegree: Float get() = 0f

    open val perspectiveVertical: Float get() = 0f

    open val perspectiveHorizontal: Float get() = 0f

    open val perspectiveVerticalReal: Float get() = 0f

    open val perspectiveHorizontalReal: Float get() = 0f

    open val scrollDegree: Float get() = 0f

    /**
     * Crop and rotate controls are no-ops here, and isCropping and isRotating report false.
     */
    open fun setCropVisible(visible: Boolean) {}
    open fun setRotateVisible(visible: Boolean) {}
    open fun isCropping(): Boolean = false
    open fun isRotating(): Boolean = false
    open fun resetCropState() {}
    open fun setCropAspectRatio(ratio: AspectRatio) {}
    open fun setCropRectChangedListener(listener: (RectF) -> Unit) {}

    open fun setShowGrid(show: Boolean) {}
    open fun setIsCrop(isCrop: Boolean) {}
    open fun setTransformH(px: Float) {}
    open fun setTransformV(px: Float) {}
    open fun setDegreeByScroll(angle: Float) {}

    open fun getContentView(): View? = null

    /**
     * The three crop data getters return null by default, so callers must handle a missing result.
     */
    open fun getCroppedData(): CroppedResult? = null

    open fun getCropDataAfterPerspective(): CroppedResult? = null

    open fun getCropData(): CroppedResult? = null
}
