/*
 * An abstract FrameLayout serves as the shared base for the photo editor's views. It holds
 * optional child views for each editing mode (cut-out, crop, retouch, drawing and several
 * previews), the current bitmap, read-only crop flows and a lazily created text sticker view.
 * Nearly every hook has a default that does nothing or returns null, zero, false or empty, so a
 * subclass overrides only the modes it supports. Only adding and removing children reach into
 * FrameLayout itself, and getIMGView is the one default that creates an object: it goes through
 * getTextStickerView.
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
import crop.gesture.CropResultData
import app.context.ApplicationFinder
import app.ui.provider.DataProvider
import provider.PhotoEditorAppProvider
import app.dispatch.StickerLayout
import sticker.TextStickerView

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.AttachAction
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.croprotateperspective.CropHistory
import com.lanbetec.photoeditor.croprotateperspective.CropState
import com.lanbetec.photoeditor.croprotateperspective.CropView
import com.lanbetec.photoeditor.drawing.DrawingView
import com.lanbetec.photoeditor.util.letIfValid

import editor.cutout.CutOutStickerView
import editor.cutout.DoodleImageView

import retouch.RetouchViewGroup

import utils.DensityUtils

import ratio.AspectRatio
import ratio.AspectRatioPreset

import imaging.isValidBitmap

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BasePhotoEditorView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_STATE) :
    FrameLayout(context, attrs, defStyleAttr), AdPlaylistFactory, CacheFileFilter, AdPlaylistController {
        companion object {
            const val DEFAULT_STATE = 0
        }

        // This stays null until a subclass assigns it. cutOutView reads through it.
        var cutOutViewGroup: CutOutStickerView? = null
        // Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
        lateinit var imageView: VideoController

        internal var cropView: CropView? = null
        var retouchViewGroup: RetouchViewGroup? = null
        var drawingImageView: DrawingView? = null
        internal var lookupPreview: SubsamplingScaleImageView? = null
        var textPreview: SubsamplingScaleImageView? = null
        var adjustPreview: AdjustPreview? = null
        var blurEffectPreview: PhotoEditorFrameView? = null

        var currentBitmap: Bitmap? = null
        // This is resolved during construction, so building any subclass depends on
        // AppContextHolder.get() and the application-scoped DataProvider lookup succeeding at that
        // moment.
        var photoEditorAppProvider: PhotoEditorAppProvider =
            ApplicationFinder.getApplicationScoped(AppContextHolder.get(), DataProvider::class.java).provide()

        // The state is exposed only as a read-only StateFlow. Collectors first receive a default
        // CropState().
        internal val cropState: StateFlow<CropState> = MutableStateFlow(CropState())
        // A MutableSharedFlow created with no replay or buffer keeps no past values. A collector
        // that subscribes late misses earlier histories, and emit suspends until every collector
        // has taken the value.
        internal val cropHistory: SharedFlow<CropHistory> = MutableSharedFlow()

        internal val backRadius = DensityUtils.dpToPx(context, 0f).toInt()

        // The sticker view is created with this view's context on first access, and the same
        // instance is returned after that.
        private val textStickerLazy: Lazy<TextStickerView> =
            lazy { TextStickerView(context) }

        // This is null when cutOutViewGroup is null or holds no cutOutView.
        val cutOutView: DoodleImageView?
            get() = cutOutViewGroup?.cutOutView

        // The crop, grid, rotation and perspective hooks below default to no action, false, zero
        // or null, so a subclass without crop support can ignore them.
        open fun isPerspectiveMode(): Boolean = false
        open fun setIsCrop(isCrop: Boolean) {}

        open fun setShowGrid(show: Boolean) {}
        open fun setGridVisible(visible: Boolean) {}

        open fun setTransformH(value: Float) {}
        open fun setTransformV(value: Float) {}
        open fun getCropAdjustment(): CropResultData? = null
        open fun getRotateAdjustment(): CropResultData? = null
        open fun getPerspectiveAdjustment(): CropResultData? = null
        open fun clearCropView() {}

        open fun getCurrentFilterProperty(): FilterProperty? = null
        open fun resetPerspectiveAndRotation() {}
        open fun getRotateDegree(): Float = 0f
        open fun isRotating(): Boolean = false
        // Unless overridden, callers always see AspectRatioPreset.DEFAULT.
        open fun getAspectRatio(): AspectRatio = AspectRatioPreset.DEFAULT
        open fun setCropAspectRatio(ratio: AspectRatio) {}
        open fun setCropRectChangedListener(listener: (RectF) -> Unit) {}

        open fun setAdjustBitmap(bitmap: Bitmap?) {
            bitmap.letIfValid { }
        }

        open fun setLookupBitmap(bitmap: Bitmap?) {
            bitmap.letIfValid { }
        }

        open fun getChangedList(): List<String> = emptyList()
        // The view is removed from this layout directly, so it must be a direct child for the call
        // to have any effect.
        open fun removeEditView(view: View) {
            this.removeView(view)
        }
        open fun getContentView(): View? = null
        open fun createSnapshot(): Any? = null
        open fun getScrollDegree(): Float = 0f
        open fun setDegreeByScroll(degrees: Float) {}
        // The image is appended as the last child, so it draws above earlier children and gets
        // FrameLayout's default match-parent layout params.
        open fun addImageView(img: AppCompatImageView) {
            this.addView(img)
        }
        open fun getBitmapVisibleFrame(): RectF? = null
        // The default key is 0 for the step hash and an empty string for the bitmap key, whatever
        // the current state.
        open fun getCurrentStepHashCodeKey(): Int = 0
        // The suspend hooks default to returning at once without suspending.
        open suspend fun applyStepEdit(action: AttachAction) {}
        open fun getCurrentBitmapKey(): String = ""
        override fun onBitmapChanged(bitmap: Bitmap?) {
            if (bitmap.isValidBitmap()) {
                bitmap!!
            }
        }
        open suspend fun applyEditAction(action: DetachAction) {}
        open suspend fun applyFilterWithBitmap(sourceBitmap: Bitmap, targetBitmap: Bitmap, filterProperty: FilterProperty) {}
        open suspend fun applyFilterProperty(filterProperty: FilterProperty, intensity: Int) {}
        open fun shouldApplyFilter(property: FilterProperty, applyBitmap: Boolean): Boolean = false

        // Calling this creates the text sticker view if it does not exist yet.
        open fun getIMGView(): StickerLayout = getTextStickerView().imgView

        open fun onEditorReset() {}
        open fun onFilterEdited(filterProperty: FilterProperty) {}
        open fun onBitmapLoaded(currentStepHash: Long, loadedBitmap: Bitmap?) {
            if (loadedBitmap.isValidBitmap()) {
            }
        }

        open fun onViewDetached() {}

        fun getTextStickerView(): TextStickerView {
            return textStickerLazy.value
        }

        // The inherited filter methods here and below are satisfied with null results or no
        // action.
        override fun getFilterBitmap(): Bitmap? = null
        open fun getCurrentPhotoBitmap(): Bitmap? = null
        open fun getAdjustBitmapMatrix(): Matrix? = null
        open fun onProgressChanged(progress: Int) {}
        open fun getPerspectiveHorizontal(): Float = 0f
        open fun getPerspectiveVertical(): Float = 0f
        open fun getPerspectiveHorizontalReal(): Float = 0f
        open fun getPerspectiveVerticalReal(): Float = 0f

        open fun onCropStarted() {}
        open fun onCropStopped() {}
        open fun onEditFinished() {}
        open fun setCropEnabled(enabled: Boolean) {}
        open fun onCutOutReady() {}
        open fun onResetCutOut() {}

        override fun updateFilterProperty(filterProperty: FilterProperty, progress: Int, isFromUser: Boolean, position: Int) {}
        override fun getFilterPropertyAt(position: Int): FilterProperty? = null
    }
