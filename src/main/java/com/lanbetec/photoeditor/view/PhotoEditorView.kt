/*
 * Shows the photo editor's content image and swaps tool views in and out for crop and rotate,
 * adjust, lookup, blur effect, cut-out, retouch and text, driven by attach and detach events. Most
 * attach paths add the tool view with the edit-mode safe-area margins and wait one post with
 * awaitViewPost so it is laid out. They then animate a temporary PerspectiveBitmapView from the
 * content image's matrix to the tool view's matrix; detaches run the same move in reverse. Only
 * one transition is tracked, in currentAnimator, and every assignment to it is preceded by
 * cancelling the previous one. While a crop view exists it backs the rotation, perspective,
 * aspect-ratio and crop-data members, which return neutral values or do nothing without it.
 */
package com.lanbetec.photoeditor.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ratio.AspectRatio
import ratio.AspectRatioPreset
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photo.component.edit.composite.view.CompositeEditAction
import com.lanbetec.photoeditor.AttachAction
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.EditAction
import com.lanbetec.photoeditor.adjust.localAdjust.LocalAdjustView
import com.lanbetec.photoeditor.croprotateperspective.CropState
import com.lanbetec.photoeditor.croprotateperspective.CropView
import com.lanbetec.photoeditor.util.awaitViewPost
import com.lanbetec.photoeditor.util.buildFilterGroup
import com.lanbetec.photoeditor.util.configureScaleView
import cropdata.CroppedResult
import app.cutout.PhotoCutoutView
import app.dispatch.ActionTask
import app.dispatch.RadioInitializer
import transform.CropItem
import app.dispatch.StickerLayout
import app.dispatch.SwitchSupplier
import app.dispatch.SwitchSupplier2
import app.dispatch.ConfigThunk
import views.ImageViewUtils
import imaging.isValid
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import com.lanbetec.photoeditor.croprotateperspective.perspective.PerspectiveController
import retouch.RetouchViewGroup
import app.deferred.DeferredActionTask
import app.deferred.UiTask
import app.dispatch7.DeleteTask
import app.deferred.MultiTask
import app.deferred.LazyValueTask
import transform.MatrixUtils

/**
 * Subclasses can change createContentImageView, addTextStickerView, removeTextStickerView,
 * onPreviewPrepared and getImageMatrixWithTranslation, while the lifecycle and event overrides
 * marked final stay fixed.
 */
open class PhotoEditorView : BaseEditorView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Top margin, in pixels, given to each tool view when it is attached; changing it later does
     * not move views that are already attached.
     */
    var editModeTopSafeArea = 0
    /**
     * Bottom margin for tool views at attach time; updateCropBottomMargin also pushes a new value
     * into a live crop view.
     */
    var editModeBottomSafeArea = 0
    /**
     * Vertical offset that getImageMatrixWithTranslation adds to the content matrix for most
     * transition start and end positions.
     */
    var previewModeTopSafeArea = 0
    /**
     * The single running transition; each new transition cancels this one before storing its own.
     */
    var currentAnimator: Animator? = null
    /**
     * When false, handleFilterEvent returns at once for every detach event, so attached tool views
     * stay in place.
     */
    var enableDetachAction = true

    /**
     * Always reports ready; nothing here waits on loading.
     */
    override fun isReady(): Boolean {
        return true
    }

    /**
     * The content image view is created and added before the text sticker view, so the sticker
     * layer comes later in child order and is drawn above the image.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        layoutDirection = LAYOUT_DIRECTION_LTR
        imageView = createContentImageView(context).apply {
            configureScaleView()
            reset(false)
        }
        addTextStickerView()
    }

    /**
     * Invalid frames are dropped, and valid frames go only to the lookup preview, so nothing
     * happens while no lookup preview is attached.
     */
    final override fun onFrameReady(key: Long, frame: Bitmap?) {
        if (frame.isValid()) {
            val view = lookupPreview
            if (view != null) {
                // A positive key starts a cross fade from the shown bitmap to the frame, lasting
                // key ms; zero or a negative key clears it. The frame is then loaded regardless.
                view.crossFade = if (key > 0L) view.CrossFade(view.bitmap, frame, key) else null
                view.onImageLoaded(0, frame)
            }
        }
    }

    final override fun isCropping(): Boolean {
        return cropView?.mIsCrop ?: false
    }

    /**
     * Precedence groups this as (angle not a multiple of 360) or scroll or mirror or flip. With
     * rotateDegree 720 and the rest neutral, 720 % 360 is 0, so the result is false; with 90 it is
     * true. Perspective values are not checked here.
     */
    final override fun isRotating(): Boolean {
        val view = cropView ?: return false
        val angle = view.rotateDegree
        return angle != 0f && angle % 360f != 0f || view.scrollDegree != 0f || view.doMirror || view.doFlip
    }

    /**
     * Blending is done by replacing the adjust preview through updateGPUImageByHsl.
     */
    final override suspend fun applyBlendAsync(origin: Bitmap, mask: Bitmap, config: FilterProperty) {
        updateGPUImageByHsl(origin, mask, config)
    }

    /**
     * Each case undoes the matching attach in handleAdjustEvent; the blur case reuses the lookup
     * path because a blur attach also creates a lookup preview.
     */
    override suspend fun handleFilterEvent(event: DetachAction) {
        if (!enableDetachAction) return
        when (event) {
            is DetachAction.DetachGpu -> {
                detachGPUImage(event.bitmap!!)
            }

            is DetachAction.DetachText -> {
                // The text preview is removed directly, with no transition.
                removeView(textPreview)
                textPreview = null
            }

            is DetachAction.DetachRetouch -> {
                detachRetouchView()
            }
            is DetachAction.DetachLookup -> {
                detachLookupPreview()
            }
            is DetachAction.DetachCutOut -> {
                // The transition view starts from a copy of the cut-out view's matrix, taken
                // before that view is removed.
                val bitmapView2 = createPreviewView(cutOutViewGroup?.currentMatrix?.let(MatrixUtils::copy), false)
                currentAnimator?.cancel()
                // No bitmap is handed back when the cut-out view is detached.
                val bitmap: Bitmap? = null
                if (bitmap.isValid()) {
                    currentAnimator = bitmapView2.animateBitmap(
                        bitmap,
                        getImageMatrixWithTranslation(previewModeTopSafeArea)!!,
                        { ViewResetAction(this, 1)() },
                        { androidx.room.coroutines.ActionTask(2, this, bitmapView2)() }
                    )
                }
                // The cut-out view is removed right away; the transition view stays on top of the
                // remaining children.
                removeView(cutOutViewGroup)
                cutOutViewGroup = null
            }
            is DetachAction.DetachCrop -> {
                // Without a result bitmap, the crop view's own bitmap animates from its matrix
                // back to the content position; with one, detachCropViewByApplyEdit shows the
                // result instead.
                val bitmap = event.bitmap
                if (bitmap == null) {
                    // Bitmap, matrix and item are read from the crop view here because it is
                    // removed and cleared further down.
                    val bitmapView2 = createPreviewView(cropView?.bitmapMatrix?.let(MatrixUtils::copy), false)
                    if (cropView?.item != null) {
                        bitmapView2.perspectiveController = cropView?.item
                    }
                    currentAnimator?.cancel()
                    currentAnimator = bitmapView2.animateBitmap(
                        cropView?.bitmap,
                        getImageMatrixWithTranslation(previewModeTopSafeArea)!!,
                        { PhotoEditorResetAction(this, 2)() },
                        { androidx.room.coroutines.ActionTask(2, this, bitmapView2)() }
                    )
                    removeView(cropView)
                    cropView = null
                } else {
                    detachCropViewByApplyEdit(bitmap)
                }
            }
            is DetachAction.DetachBlur -> detachLookupPreview()
            is DetachAction.DetachBlurEffect -> detachBlurEffectGPUImage(event.bitmap!!)
            else -> Unit
        }
    }

    /**
     * Unlike detach events, attach events are not gated by enableDetachAction.
     */
    override suspend fun handleAdjustEvent(event: AttachAction) {
        when (event) {
            is AttachAction.AttachGpu -> {
                attachGPUImage(event.bitmap)
            }
            is AttachAction.AttachLookup -> {
                attachLookupPreview(event.bitmap)
            }
            is AttachAction.AttachPlaceholder -> {
                attachTextPreview()
            }
            is AttachAction.AttachCutOut -> {
                attachCutOutView(event.bitmap)
            }
            is AttachAction.AttachReset -> {
                // The reset event goes to attachRetouchView, which only clears an existing retouch
                // group.
                attachRetouchView()
            }
            is AttachAction.AttachRotate -> {
                attachRotateView(event.bitmap!!, event.initPerspectiveController)
            }

            is AttachAction.AttachBlur -> attachLookupPreview(event.bitmap)
            is AttachAction.AttachBlurEffect -> attachBlurEffectGPUImage(event.origin)
            else -> Unit
        }
    }

    /**
     * Mirror, flip and rotate go to the crop view and do nothing when none is attached.
     */
    final override fun onFilterSelected(action: EditAction) {
        when (action) {
            is EditAction.DoMirrorAction -> cropView?.mirror()
            is EditAction.DoFlipAction -> cropView?.flip()
            is EditAction.DoRotateAction -> cropView?.setDegree(action.degree)
        }
    }

    /**
     * On each touch-down, sticker click state is cleared before the event reaches the children, so
     * they see the cleared state.
     */
    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) getIMGView().setAllStickViewClick(false)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Removes every child of the sticker layout when an adjustment begins.
     */
    final override fun onAdjustStart() {
        getIMGView().removeAllViews()
    }

    /**
     * The crop state is reset first, before any early return below.
     */
    final override fun onCropStart() {
        cropState.value = CropState(false, 2)
        val currentCropView = cropView
        // When a crop view exists and isTransformed is false, nothing more happens; a null crop
        // view passes this test but stops at the bitmap lookup below.
        if (currentCropView == null || currentCropView.isTransformed()) {
            cropView?.let {
                val angle = it.rotateDegree
                // A crop view that is rotated by a whole number of turns (for example 720) and has
                // no scroll, perspective, flip or mirror only has its aspect ratio reset to the
                // default.
                if ((angle == 0f || angle % 360 == 0f) && it.scrollDegree == 0f && it.perspectiveHorizontal == 0f &&
                    it.perspectiveVertical == 0f && !it.doFlip && !it.doMirror
                ) {
                    cropView?.setAspectRatio(AspectRatioPreset.DEFAULT)
                    return
                }
            }
            // These values are captured before cropView is cleared, because the setup task needs
            // them afterwards.
            val bitmap = cropView?.bitmap ?: return
            val showCorner = cropView?.showCorner ?: false
            val isCrop = cropView?.mIsCrop ?: false
            val hasItem = cropView?.item != null
            val previewView = createPreviewView(cropView?.bitmapMatrix?.let(MatrixUtils::copy), false)
            if (cropView?.item != null) {
                previewView.perspectiveController = cropView?.item
            }
            // The old crop view is removed before the setup task runs, so the task works without
            // it.
            removeView(cropView)
            cropView = null
            currentAnimator?.cancel()
            val resetTask = CropSetupTask(this, bitmap, hasItem, showCorner, isCrop, previewView, previewView)
            var animatorSet: AnimatorSet? = null
            val controller = previewView.perspectiveController
            // With a perspective controller, the setup task is passed to its restore animation;
            // without one it runs at once and currentAnimator becomes null.
            if (controller != null) {
                animatorSet = controller.animateRestore({ resetTask() }, { ActionTask(previewView, 9)() })
                animatorSet?.start()
            } else {
                resetTask.invoke()
            }
            currentAnimator = animatorSet
        }
    }

    /**
     * When an adjust preview has a before image, that image is put back into its scale image view.
     */
    final override fun onCropEnd() {
        adjustPreview?.apply {
            beforeImage?.let {
                scaleImageView.setImage(it)
            }
        }
    }

    /**
     * Invalid bitmaps are ignored; a valid one updates both the content image and the sticker view
     * and makes the content image visible.
     */
    final override fun onBitmapReady(bitmap: Bitmap?) {
        if (!bitmap.isValid()) return
        imageView.setImage(bitmap)
        textStickerView.setBitmap(bitmap)
        imageView.isVisible = true
    }

    /**
     * A throwaway CropView is laid out with the edit margins only to learn where the new bitmap
     * sits in crop layout. Its matrix becomes the transition's start, and the content position is
     * its end. onBitmapReady runs first, so the content view already holds the bitmap when its
     * matrix is read.
     */
    suspend fun detachCropViewByApplyEdit(bitmap: Bitmap) {
        onBitmapReady(bitmap)
        val tempCropView = CropView(context)
        // Index 0 places the measuring view beneath every other child.
        addView(tempCropView, 0)
        tempCropView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomMargin = editModeBottomSafeArea
            topMargin = editModeTopSafeArea
        }
        // The post lets the measuring view get its size before setBitmap computes its matrix.
        awaitViewPost(this)
        tempCropView.setBitmap(bitmap)
        // A copy is kept because the measuring view is removed on the next line.
        val imageMatrix = MatrixUtils.copy(tempCropView.bitmapMatrix)
        removeView(tempCropView)
        val previewView = createPreviewView(imageMatrix, false)
        currentAnimator?.cancel()
        currentAnimator = previewView.animateBitmap(
            bitmap,
            getImageMatrixWithTranslation(previewModeTopSafeArea)!!,
            { SwitchSupplier2(this, 9)() },
            { PhotoEditorRemoveStickerAction(this, previewView, 0)() }
        )
        // The real crop view is removed only after the transition has been set up from the
        // measured matrix.
        removeView(cropView)
        cropView = null
    }

    /**
     * These getters report 0 when no crop view is attached.
     */
    override val rotateDegree: Float
        get() = cropView?.rotateDegree ?: 0F

    override val scrollDegree: Float
        get() = cropView?.scrollDegree ?: 0F

    override val perspectiveVertical: Float
        get() = cropView?.perspectiveVertical ?: 0F
    override val perspectiveHorizontal: Float
        get() = cropView?.perspectiveHorizontal ?: 0F
    override val perspectiveVerticalReal: Float
        get() = cropView?.perspectiveVerticalReal ?: 0F
    override val perspectiveHorizontalReal: Float
        get() = cropView?.perspectiveHorizontalReal ?: 0F

    /**
     * These setters do nothing when no crop view is attached.
     */
    override fun setDegreeByScroll(angle: Float) {
        cropView?.setDegreeByScroll(angle)
    }

    override fun setTransformV(angle: Float) {
        cropView?.setTransformV(angle)
    }

    override fun setTransformH(angle: Float) {
        cropView?.setTransformH(angle)
    }

    /**
     * The rotate view starts at alpha 0 and is added with the edit margins. After a post, its
     * bitmap is set and the transition runs from the content position to the rotate view's bitmap
     * matrix. The view then shares cropState and cropHistory and becomes cropView, while the
     * content image goes transparent.
     */
    suspend fun attachRotateView(bitmap: Bitmap, hasItem: Boolean) {
        val rotateView = CropView(context)
        try {
            rotateView.alpha = 0f
            addView(rotateView)
            rotateView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomMargin = editModeBottomSafeArea
                topMargin = editModeTopSafeArea
            }
            awaitViewPost(this)
            // The item gets the bitmap and is set on the view before setBitmap runs.
            if (hasItem) {
                val item = CropItem(context, rotateView)
                item.updateBitmap(bitmap)
                rotateView.item = item
            }
            val onAnimationPrepared = ViewResetAction(this, 0)
            val completionCallback = PhotoEditorResetAction(this, 1)

            rotateView.setBitmap(bitmap)
            // The start is the content matrix; the end, rotateView.bitmapMatrix, is read after
            // setBitmap has computed it.
            val previewView = createPreviewView(getImageMatrixWithTranslation(previewModeTopSafeArea), false)
            currentAnimator?.cancel()
            currentAnimator = previewView.animateBitmap(
                bitmap,
                rotateView.bitmapMatrix,
                { OrganizeDeleteAction(this, 1, rotateView, onAnimationPrepared)() },
                { MediaMetadataLoadAction(0, previewView, this, rotateView, completionCallback)() }
            )

            // The rotate view writes to the same state and history objects this view exposes.
            rotateView.cropState = cropState
            rotateView.cropHistory = cropHistory
            cropState.value = CropState(false, 2)
            // The content image is hidden while the crop view shows the photo.
            imageView.alpha = 0f
            cropView = rotateView
        } catch (e: Exception) {
            // A failed attach removes the rotate view again.
            removeView(rotateView)
            e.printStackTrace()
        }
    }

    open fun addTextStickerView() {
        addView(textStickerView)
    }

    open fun removeTextStickerView() {
        removeView(textStickerView)
    }

    /**
     * The margin is stored for later attaches and also applied to the current crop view; other
     * tool views keep the margins they had when attached.
     */
    fun updateCropBottomMargin(margin: Int) {
        editModeBottomSafeArea = margin

        cropView?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = margin
        }
    }

    override fun getBitmapVisibleFrame(): RectF = imageView.bitmapVisibleFrame!!

    override fun getContentView(): View = imageView

    override fun getCurrentPhotoBitmap(): Bitmap? = imageView.currentBitmap

    /**
     * Sticker layout inside the text sticker view, used to hide the layer, reset clicks and clear
     * stickers.
     */
    override fun getIMGView(): StickerLayout {
        return textStickerView.imgView
    }

    /**
     * Removing and re-adding puts the sticker view last in child order, above tool views added
     * since.
     */
    open fun reattachTextStickerView() {
        removeTextStickerView()
        addTextStickerView()
    }

    // Hook for subclasses, called before the lookup preview is detached.
    open fun onPreviewPrepared() {
    }

    /**
     * A disabled scale view is added as the text preview. The sticker view is sized with the edit
     * margins and made transparent, and its layout is reset to draw type 0 at unit scale. The
     * content view's draw and click callbacks are cleared before the transition is set up.
     */
    suspend fun attachTextPreview() {
        val textView = SubsamplingScaleImageView(context, null).apply {
            configureScaleView()
            isEnabled = false
        }.also {
            addView(it)
        }

        textStickerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomMargin = editModeBottomSafeArea
            topMargin = editModeTopSafeArea
        }

        getIMGView().setDrawType(0)
        getIMGView().scaleX = 1f
        getIMGView().scaleY = 1f
        textStickerView.alpha = 0f

        // The content view's draw and click callbacks are dropped while the text preview is
        // attached.
        imageView.onDrawCallback = null
        imageView.performClickCallback = null
        textView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomMargin = editModeBottomSafeArea
            topMargin = editModeTopSafeArea
        }
        awaitViewPost(this)

        val bitmap: Bitmap? = null
        textStickerView.setBitmap(bitmap)
        getIMGView().setImageBitmap(bitmap)
        val completion = EditorAction(this, 0, textView, bitmap)

        // setImage takes no null bitmap, so the placeholder's null leaves the text view empty.
        bitmap?.let { textView.setImage(it) }
        // Unlike the other transitions, this view is inserted at index 0, beneath everything, and
        // starts from the content matrix with no top offset.
        val createPreviewView = createPreviewView(getImageMatrixWithTranslation(0), true)
        currentAnimator?.cancel()
        currentAnimator = createPreviewView.animateBitmap(
            bitmap,
            textView.currentMatrix,
            { LazyValueTask(2, this, textView)() },
            { DeleteTask(this, createPreviewView, textView, completion, 1)() }
        )
        textPreview = textView
    }

    /**
     * When there is no lookup preview or it has no bitmap, the new transition view is removed
     * again and any lookup preview stays attached. The animator has still been cancelled in that
     * case.
     */
    fun detachLookupPreview() {
        val previousMatrix = lookupPreview?.currentMatrix?.let(MatrixUtils::copy)
        val createPreviewView = createPreviewView(previousMatrix, false)
        currentAnimator?.cancel()
        if (lookupPreview?.currentBitmap == null) {
            removeView(createPreviewView)
            return
        }
        // The hook runs only when there is a bitmap to animate out.
        onPreviewPrepared()
        // The sticker layer is hidden while the lookup preview animates out; the end task shows it.
        ImageViewUtils.hide(getIMGView())
        // The lookup bitmap and matrix are read before the lookup preview is removed on the
        // following lines.
        currentAnimator = createPreviewView.animateBitmap(
            lookupPreview?.currentBitmap,
            getImageMatrixWithTranslation(previewModeTopSafeArea),
            { ActionTask(this, 10)() },
            { UiTask(3, this, createPreviewView)() }
        )
        removeView(lookupPreview)
        lookupPreview = null
    }

    /**
     * Here the transition view takes the retouch group's matrix directly, without a copy, and
     * finish is called on the group after the post, before it is removed.
     */
    suspend fun detachRetouchView() {
        val previousMatrix = retouchViewGroup?.currentMatrix
        val createPreviewView = createPreviewView(previousMatrix, false)
        val bitmap: Bitmap? = null
        createPreviewView.bitmap = bitmap
        awaitViewPost(this)
        retouchViewGroup?.finish()
        removeView(retouchViewGroup)
        retouchViewGroup = null
        currentAnimator?.cancel()
        currentAnimator = createPreviewView.animateBitmap(
            bitmap,
            getImageMatrixWithTranslation(previewModeTopSafeArea),
            { SwitchSupplier2(this, 9)() },
            { DeferredActionTask(2, this, createPreviewView)() }
        )
    }

    /**
     * Only clears an existing retouch group: it is made transparent and removed, and no new view
     * is added. Errors are printed.
     */
    suspend fun attachRetouchView() {
        try {
            val previous: RetouchViewGroup? = retouchViewGroup
            retouchViewGroup = null

            previous?.setAlpha(0.0f)
            previous?.let { removeView(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The view fills the parent with no safe-area margins and stores the start matrix as
     * animationBitmapMatrix. It is appended above all children, or inserted at index 0 when
     * asFirstChild is true.
     */
    fun createPreviewView(
        imageMatrix: Matrix?,
        asFirstChild: Boolean
    ): PerspectiveBitmapView {
        val imageView = PerspectiveBitmapView(context)
        imageView.animationBitmapMatrix = imageMatrix
        if (asFirstChild) {
            addView(imageView, 0)
        } else {
            addView(imageView)
        }
        imageView.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return imageView
    }

    /**
     * The returned view is already added; onFinishInflate does not add it again, so an override
     * must add its own view.
     */
    open fun createContentImageView(context: Context): MosaicSubsamplingView {
        val view = MosaicSubsamplingView(context, 0)
        addView(view)
        view.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return view
    }

    /**
     * A transparent DualPreviewView is added with the edit margins, and the transition view shows
     * previewBitmap from the content position. After a post, the mask is prepared. The adjust
     * view's matrix is then copied as the end position, and the view becomes adjustPreview only
     * after the animation is set up.
     */
    suspend fun attachGPUImage(previewBitmap: Bitmap) {
        val adjustView = DualPreviewView(context)
        adjustView.alpha = 0f
        addView(adjustView)

        val previewView = createPreviewView(getImageMatrixWithTranslation(previewModeTopSafeArea), false)
        previewView.bitmap = previewBitmap
        adjustView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomMargin = editModeBottomSafeArea
            topMargin = editModeTopSafeArea
        }
        awaitViewPost(this)
        // The mask is prepared after layout and before the matrix copy, so the copied end matrix
        // comes from the laid-out view.
        adjustView.prepareMask(previewBitmap)
        val imageMatrix = adjustView.currentMatrix?.let(MatrixUtils::copy)
        currentBitmap = previewBitmap
        currentAnimator?.cancel()
        currentAnimator = previewView.animateBitmap(
            previewBitmap,
            imageMatrix,
            { MultiTask(this, 1, adjustView, previewBitmap)() },
            { PhotoEditorRemoveAlphaAction(this, 0, previewView, adjustView)() }
        )
        adjustPreview = adjustView
    }

    /**
     * The cut-out view becomes cutOutViewGroup only when every step succeeds; exceptions are
     * printed and not rethrown.
     */
    suspend fun attachCutOutView(previewBitmap: Bitmap) {
        try {
            val cutOutView = PhotoCutoutView(context)
            addView(cutOutView)

            cutOutView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // The bottom margin is shortened by backRadius; with editModeBottomSafeArea 200
                // and backRadius 24 it is 176, so the view reaches 24 px lower than other tool
                // views.
                bottomMargin = editModeBottomSafeArea - backRadius
                topMargin = editModeTopSafeArea
            }
            awaitViewPost(this)
            val t1 = PhotoEditorResetAction(this, 0)
            val t2 = RadioInitializer(this, 6)
            cutOutView.setImage(previewBitmap)

            val imageView = createPreviewView(getImageMatrixWithTranslation(previewModeTopSafeArea), false)
            currentAnimator?.cancel()

            currentAnimator = imageView.animateBitmap(
                previewBitmap,
                cutOutView.currentMatrix,
                { MultiStepRunnable(this, cutOutView, t1, 0)() },
                { UriCollectAction(0, imageView, this, cutOutView, t2)() }
            )

            cutOutViewGroup = cutOutView
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A DualPreviewLayout holds three children: a no-blur LocalAdjustView, an adjust
     * LocalAdjustView and an overlay that links to both. The two LocalAdjustViews start at 0 by 0,
     * centred, while the overlay fills the layout. The layout is then attached, animated in and
     * stored as blurEffectPreview, following the same pattern as the GPU adjust attach.
     */
    suspend fun attachBlurEffectGPUImage(previewBitmap: Bitmap) {
        val blurEffectView = DualPreviewLayout(context, null, 0)
        val localAdjustView = LocalAdjustView(context)
        localAdjustView.layoutParams = FrameLayout.LayoutParams(0, 0)
        (localAdjustView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        localAdjustView.isEnabled = false
        blurEffectView.adjustPreviewImageView = localAdjustView
        localAdjustView.isEnabled = false
        val blurLocalAdjustView = LocalAdjustView(context)
        blurLocalAdjustView.layoutParams = FrameLayout.LayoutParams(0, 0)
        (blurLocalAdjustView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        blurLocalAdjustView.configureScaleView()
        blurLocalAdjustView.t()
        blurEffectView.noBlurPreviewImageView = blurLocalAdjustView

        val mockMaskView = BrotherViewOverlay(context)
        mockMaskView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        mockMaskView.configureScaleView()
        mockMaskView.t()
        mockMaskView.brotherView = localAdjustView
        mockMaskView.noBlurBrotherView = blurLocalAdjustView
        blurEffectView.scaleImageView = mockMaskView
        // On Android 7.0 (API 24) and lower, overlay zooming is turned off: scale limits are 1,
        // and finger rotation and double-tap zoom are disabled.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            mockMaskView.setOneToOneZoomEnabled(false)
            mockMaskView.maxScale = 1f
            mockMaskView.maxLimitScale = 1f
            mockMaskView.fingerRotationEnabled = false
            mockMaskView.doubleTapZoomScale = 1f
            mockMaskView.setDoubleTapZoomable(false)
        }

        // Order of adding sets drawing order: no-blur view at the bottom, adjust view in the
        // middle, overlay on top.
        blurEffectView.addView(blurLocalAdjustView)
        blurEffectView.addView(localAdjustView)
        blurEffectView.addView(mockMaskView)
        blurEffectView.alpha = 0f
        addView(blurEffectView)

        val previewView = createPreviewView(getImageMatrixWithTranslation(previewModeTopSafeArea), false)
        previewView.bitmap = previewBitmap
        blurEffectView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomMargin = editModeBottomSafeArea
            topMargin = editModeTopSafeArea
        }
        awaitViewPost(this)
        // The image is set after the post, so the layout has a size when the matrix is copied
        // next.
        blurEffectView.setImage(previewBitmap, true)

        val imageMatrix = blurEffectView.currentMatrix?.let(MatrixUtils::copy)
        currentBitmap = previewBitmap
        currentAnimator?.cancel()

        currentAnimator = previewView.animateBitmap(
            previewBitmap,
            imageMatrix,
            { PhotoEditorBitmapAction(this, blurEffectView, previewBitmap, 1)() },
            { EditActionTask(1, this, previewView, blurEffectView)() }
        )
        blurEffectPreview = blurEffectView
    }

    /**
     * The sticker layer is hidden first. A scale view is then added with the edit margins, and
     * after a post it gets the bitmap. Its matrix becomes the transition's end, and the view is
     * stored as lookupPreview.
     */
    suspend fun attachLookupPreview(previewBitmap: Bitmap) {
        ImageViewUtils.hide(getIMGView())
        val lookupView = SubsamplingScaleImageView(context, null)
        lookupView.configureScaleView()
        lookupView.reset(false)

        addView(lookupView)
        val previewView = createPreviewView(getImageMatrixWithTranslation(previewModeTopSafeArea), false)
        previewView.bitmap = previewBitmap
        lookupView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomMargin = editModeBottomSafeArea
            topMargin = editModeTopSafeArea
        }
        awaitViewPost(this)
        lookupView.setImage(previewBitmap, true)
        val imageMatrix = lookupView.currentMatrix?.let(MatrixUtils::copy)
        currentBitmap = previewBitmap
        currentAnimator?.cancel()

        currentAnimator = previewView.animateBitmap(
            previewBitmap,
            imageMatrix,
            { ImageLoadAction(this, lookupView, previewBitmap, 0)() },
            { OrganizeDeleteAction(this, 0, previewView, lookupView)() }
        )
        lookupPreview = lookupView
    }

    /**
     * The start matrix is copied from the blur view before it is removed, and the end is the
     * content position with the preview offset.
     */
    suspend fun detachBlurEffectGPUImage(bitmap: Bitmap) {
        val previousMatrix = blurEffectPreview?.currentMatrix?.let(MatrixUtils::copy)
        val previewView = createPreviewView(previousMatrix, false)
        previewView.bitmap = bitmap
        awaitViewPost(this)
        removeView(blurEffectPreview)
        blurEffectPreview = null
        currentAnimator?.cancel()
        currentAnimator = previewView.animateBitmap(
            bitmap,
            getImageMatrixWithTranslation(previewModeTopSafeArea),
            { SwitchSupplier(this, 3)() },
            { PhotoEditorRemoveStickerAction(this, previewView, 1)() }
        )
    }

    /**
     * The adjust view's matrix is copied as the start before the view is removed after the post;
     * adjustPreview is cleared so later adjust calls see no preview.
     */
    suspend fun detachGPUImage(bitmap: Bitmap) {
        val previousMatrix = adjustPreview?.currentMatrix?.let(MatrixUtils::copy)
        val previewView = createPreviewView(previousMatrix, false)
        previewView.bitmap = bitmap
        // The sticker layer is hidden while the adjust view animates out; the end task shows it.
        ImageViewUtils.hide(getIMGView())
        awaitViewPost(this)
        removeView(adjustPreview)
        adjustPreview = null
        currentAnimator?.cancel()
        currentAnimator = previewView.animateBitmap(
            bitmap,
            getImageMatrixWithTranslation(previewModeTopSafeArea),
            { ConfigThunk(this, 5)() },
            { UiTask(3, this, previewView)() }
        )
    }

    /**
     * Works on a copy, so the content view's own matrix is unchanged; returns null while the
     * content view has no matrix. postTranslate applies after scaling: a matrix with scale 2 and
     * translation (10, 50) plus offset 120 ends at translation (10, 170), not (10, 290).
     */
    open fun getImageMatrixWithTranslation(offset: Int): Matrix? {
        val currentMatrix = imageView.currentMatrix ?: return null
        val matrix = MatrixUtils.copy(currentMatrix)
        matrix.postTranslate(0f, offset.toFloat())
        return matrix
    }

    /**
     * A copy, so callers cannot change the adjust preview's matrix.
     */
    override fun getAdjustBitmapMatrix(): Matrix? {
        return adjustPreview?.currentMatrix?.let { MatrixUtils.copy(it) }
    }

    /**
     * Only valid bitmaps are passed on, and nothing happens without an adjust preview.
     */
    override fun setAdjustBitmap(adjustFilterBitmap: Bitmap?) {
        if (adjustFilterBitmap.isValid()) {
            adjustPreview?.setBeforeImage(adjustFilterBitmap)
        }
    }

    /**
     * Crop results are null when no crop view is attached.
     */
    final override fun getCropData(): CroppedResult? = cropView?.getCropData()

    final override fun getCroppedData(): CroppedResult? = cropView?.getCroppedDataNew()

    final override fun getCropDataAfterPerspective(): CroppedResult? = cropView?.getCropDataAfterPerspective()

    /**
     * Falls back to the default preset when no crop view is attached.
     */
    override fun getAspectRatio(): AspectRatio {
        return cropView?.aspectRatio ?: AspectRatioPreset.DEFAULT
    }

    override fun setCropAspectRatio(aspectRatio: AspectRatio) {
        cropView?.setAspectRatio(aspectRatio)
    }

    /**
     * The listener is set only on the crop view present now; a crop view attached later by
     * attachRotateView does not receive it.
     */
    override fun setCropRectChangedListener(listener: (rect: RectF) -> Unit) {
        cropView?.observeCropRectOnOriginalBitmapChanged = listener
    }

    /**
     * The same flag turns crop mode and the corner handles on or off together.
     */
    override fun setIsCrop(isCrop: Boolean) {
        cropView?.setIsCrop(isCrop)
        cropView?.showCorner = isCrop
    }

    override fun setShowGrid(showGrid: Boolean) {
        cropView?.showGrid = showGrid
    }

    /**
     * Invalid bitmaps are ignored, and nothing happens without a lookup preview.
     */
    override fun setLookupBitmap(bitmap: Bitmap?) {
        if (!bitmap.isValid()) return
        lookupPreview?.setImage(bitmap, false)
    }

    /**
     * Replaces the adjust preview with a new one. The new DualPreviewView is added transparent
     * with the edit margins, and after a post it gets the mask and a filter group built from the
     * property, then renders. The old preview is hidden and removed before the transition runs
     * from its matrix to the new preview's matrix. The new view becomes adjustPreview last.
     */
    suspend fun updateGPUImageByHsl(
        previewBitmap: Bitmap,
        maskBitmap: Bitmap,
        property: FilterProperty
    ) {
        val previousMatrix = adjustPreview?.currentMatrix?.let(MatrixUtils::copy)
        val previousPreview = adjustPreview
        val newPreview = DualPreviewView(context)
        newPreview.alpha = 0f
        addView(newPreview)

        // The start matrix is null when no adjust preview was attached before.
        val previewView = createPreviewView(previousMatrix, false)
        previewView.bitmap = previewBitmap
        newPreview.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomMargin = editModeBottomSafeArea
            topMargin = editModeTopSafeArea
        }
        awaitViewPost(this)
        newPreview.prepareMask(maskBitmap)
        val filter = buildFilterGroup(property, context)
        val gpuImageView = newPreview.gpuImageView
        gpuImageView?.setFilter(filter)
        gpuImageView?.requestRender()
        currentBitmap = previewBitmap
        val imageMatrix = newPreview.currentMatrix?.let(MatrixUtils::copy)
        // The old preview is made transparent and removed before the transition starts, so only
        // the transition view and the new preview remain.
        previousPreview?.alpha = 0f
        removeView(previousPreview)
        currentAnimator?.cancel()
        currentAnimator = previewView.animateBitmap(
            previewBitmap,
            imageMatrix,
            { PhotoActionTask(0, newPreview, maskBitmap)() },
            { PhotoEditorRemoveAlphaAction(this, 0, previewView, newPreview)() }
        )
        adjustPreview = newPreview
    }

    companion object {
        const val DEFAULT_EDIT_MODE_SAFE_AREA = 0
        const val DEFAULT_VALUE = 0
        const val editorState = 0
    }
}
