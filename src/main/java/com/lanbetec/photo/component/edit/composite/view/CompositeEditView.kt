/*
 * Hosts a zoomable gesture layout that holds a base image with a layer of image stickers, and
 * animates switches between this preview and full-screen sub-editors such as drawing and text.
 * Attach events reach handleAdjustEvent, which turns pan and zoom off and then calls
 * attachComposeView; that call hides the sticker layer, resizes the layout to the edit-mode safe
 * areas and animates a preview bitmap into place. Detach events reach handleFilterEvent, which
 * turns gestures back on and runs detachComposeView. Both paths share currentAnimator, cancelling
 * it before starting another, and both hand a saved sticker hierarchy state to the caller. Several
 * getters go through the focused ImageSticker and fall back to null or a default when nothing is
 * focused.
 */
package com.lanbetec.photo.component.edit.composite.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import dispatch.FilterGroupView
import bitmaputil.isValidBitmap
import com.lanbetec.photoeditor.AttachAction
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.drawing.DrawingView
import com.lanbetec.photoeditor.gl.BitmapCallback
import com.lanbetec.photoeditor.util.awaitViewPost
import com.lanbetec.photoeditor.view.MosaicSubsamplingView
import com.lanbetec.photoeditor.view.PhotoEditorView
import app.erase.EraserStickerView
import attach.GlAttachController
import app.sticker2.ImageSticker
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import transform.MatrixUtils
import app.sticker.StickerListener
import app.dispatch.StickerLayout
import app.dispatch.StickerData
import app.callback.StickerCallback
import app.deferred.UiTask
import kotlin.coroutines.cancellation.CancellationException

/**
 * Also serves as a BitmapCallback, so onBitmapReady can place a GL-rendered bitmap for the focused
 * sticker.
 */
class CompositeEditView(context: Context, attrs: AttributeSet?) :
    PhotoEditorView(context, attrs, 0), BitmapCallback {
    /**
     * Built in init and added at full size. Its controller settings, content group, sticker group
     * and background slot are what the attach and detach code below rearranges.
     */
    internal val compositeImageGroup: CompositeGestureLayout
    /**
     * A set, so adding the same callback twice keeps it only once.
     */
    val listeners = mutableSetOf<StickerCallback<StickerData>>()

    /**
     * Replaced with a fresh array on every attach, so each initStateCallback gets its own snapshot
     * of the sticker layer.
     */
    private var savedViewState = SparseArray<Parcelable>()

    init {
        enableDetachAction = true

        com.alexvasilkov.gestures.State()
        compositeImageGroup = CompositeGestureLayout(context)
        // Zoom is held between a quarter and eight times the fitted size.
        compositeImageGroup.controller.settings.run {
            setMaxZoom(8f)
            setMinZoom(0.25f)
        }

        addView(
            compositeImageGroup,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // A double tap zooms to 2x, which is inside the 0.25 to 8 range set above.
        compositeImageGroup.controller.settings.setDoubleTapZoom(2f)
        compositeImageGroup.autoOverMovBounds = true
        compositeImageGroup.controller.settings.setDoubleTapEnabled(true) // GUESS: fork flag U.k, set beside the double-tap zoom

        // Mode 2 is one of the three values setAutoToCenterMode accepts.
        compositeImageGroup.autoToCenter = 2
    }

    override fun getCurrentPhotoBitmap(): Bitmap? {
        // Null when no sticker is focused or when the focused sticker is not an ImageSticker.
        return getCurrentFocusSticker()?.imgData?.currentBitmap
    }

    override fun getIMGView(): StickerLayout = compositeImageGroup.stickerGroup

    fun getComposeImageStickerCount(): Int {
        // The early zero skips the walk over children when the layout reports no stickers.
        // Otherwise only ImageSticker children are counted, so other child views are left out.
        return if (getIMGView().stickerCount == 0) 0 else getIMGView().children.filter { it is ImageSticker }.count()
    }

    fun getCompositeAllStickerCount(): Int {
        // Counts only children that are EraserStickerView instances; any other sticker type is not
        // included.
        return if (getIMGView().stickerCount == 0) 0 else getIMGView().children.filter { it is EraserStickerView }.count()
    }

    override fun getCurrentFilterProperty(): FilterProperty? {
        return super.getCurrentFilterProperty()
    }

    override fun getCurrentStepHashCodeKey(): Int {
        // When nothing image-based has focus, every call shares the key DEFAULT_INDEX, which is
        // zero.
        return getCurrentFocusSticker()?.getId() ?: DEFAULT_INDEX
    }

    /**
     * Has no effect in this view.
     */
    override fun removeTextStickerView() {

    }

    /**
     * Has no effect in this view.
     */
    override fun addTextStickerView() {

    }

    /**
     * Removing and re-adding the sticker layout makes it the last child of contentGroup, so it
     * draws above the content image and any other child.
     */
    override fun reattachTextStickerView() {
        compositeImageGroup.apply {
            val stickerLayout = this@CompositeEditView.getIMGView()
            contentGroup.removeView(stickerLayout)
            contentGroup.addView(stickerLayout)
        }
    }

    /**
     * Hands back the gesture layout's existing image view rather than building one, so the base
     * class and compositeImageGroup work on the same instance.
     */
    override fun createContentImageView(context: Context): MosaicSubsamplingView {
        return compositeImageGroup.contentImageView
    }

    override fun getCurrentBitmapKey(): String {
        // Gives the text "null" when nothing is focused, because toString also runs on a null
        // result.
        return getCurrentFocusSticker()?.imgData?.viewId.toString()
    }

    override fun getContentView(): View {
        return compositeImageGroup
    }

    override fun addContentView(content: AppCompatImageView) {
        compositeImageGroup.apply {
            // Content views go into the gesture layout's contentGroup rather than directly into
            // this view, so they pan and zoom with the image.
            contentGroup.addView(content)
        }
    }

    override fun removeChildView(child: View) {
        compositeImageGroup.apply {
            contentGroup.removeView(child)
        }
    }

    /**
     * Returns the image view's matrix moved down by the preview top safe area, which places the
     * image within this view in preview mode. Example: a translation of (0,40) with a safe area of
     * 24 becomes (0,64). Returns null when the image view has no matrix.
     */
    private fun getContentImageMatrix(): Matrix? {
        val imageMatrix = imageView.currentMatrix ?: return null
        val toMatrix = MatrixUtils.copy(imageMatrix)
        toMatrix.postTranslate(0f, previewModeTopSafeArea.toFloat())
        return toMatrix
    }

    override fun onPreviewPrepared() {
        // Gesture input comes back on once the preview is ready.
        compositeImageGroup.interacting = true
    }

    fun getCurrentMotionEvent(): MotionEvent? {
        return compositeImageGroup.currentMotionEvent
    }

    /**
     * Attaches the bitmap to the controller's current piece under the focused sticker's id.
     * Nothing happens without a focused sticker or a current piece. When a holder for the piece
     * already exists, only forceUpdate makes it attach again.
     */
    override fun onBitmapReady(
        glAttachController: GlAttachController,
        bitmap: Bitmap?,
        forceUpdate: Boolean,
        wrapper: Boolean,
    ) {
        val targetSticker = getCurrentFocusSticker() ?: return
        val key = targetSticker.id
        glAttachController.apply {
            val container = currentPiece ?: return
            if (findHolder(container) == null || forceUpdate) {
                val polarityStickLayout = getPolarityStickLayout()
                val canvas = attachView(
                    container,
                    key.toString(), // GUESS: the focused sticker's id as the piece's cache key
                    bitmap,
                    forceUpdate,
                    256
                )!!

                // A hidden canvas becomes visible only when wrapper is true; otherwise it keeps
                // its visibility.
                if (canvas.visibility != VISIBLE && wrapper) {
                    canvas.visibility = VISIBLE
                }

                polarityStickLayout.apply {
                    h0 = targetSticker
                    // The focused sticker is moved to the front only when it is a direct child of
                    // the layout.
                    if (indexOfChild(targetSticker) > -1) {
                        bringChildToFront(null)
                        bringChildToFront(targetSticker)
                    }
                }
            }
        }
    }

    /** Shows [bitmap] as the photo under the stickers (the text editor's base image). */
    fun bindBitmap(bitmap: Bitmap) {
        imageView.setImage(bitmap)
    }

    /**
     * Draws the base bitmap at full resolution into a new ARGB_8888 bitmap, then draws the sticker
     * layer over it, mapped from screen units to bitmap pixels. Returns null when the image view
     * holds no bitmap.
     */
    fun renderComposedBitmap(): Bitmap? {
        return imageView.let { imageView ->
            val originalBitmap: Bitmap? = imageView.currentBitmap ?: return@let null
            val resultBitmap = Bitmap.createBitmap(
                originalBitmap!!.width,
                originalBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(resultBitmap)
            canvas.drawBitmap(originalBitmap, 0f, 0f, null)

            // Without a visible frame, the result holds only the base bitmap.
            val frame = imageView.bitmapVisibleFrame
            frame?.let {
                // Converts screen units to bitmap pixels using heights. A 4000-pixel-high bitmap
                // shown in a 1000-pixel-high frame gives 4, so a sticker 50 units wide on screen
                // comes out 200 pixels wide.
                val scale = originalBitmap.height / it.height()
                val matrix = Matrix().apply {
                    // Scaling about the frame's own top-left corner leaves its left and top
                    // unchanged, so the translate below still uses the on-screen origin.
                    setScale(scale, scale, it.left, it.top)
                    mapRect(it)
                }

                // The translate and the scale together map the frame's top-left corner to pixel
                // (0,0) and enlarge distances from it by the scale factor.
                canvas.translate(-it.left, -it.top)
                canvas.scale(scale, scale, it.left, it.top)

                getIMGView().let { stickerLayout ->
                    stickerLayout.skipOverlay = true
                    // A view's own scale is normally applied by its parent, not by draw().
                    // Applying it here makes the export match what is on screen.
                    canvas.scale(
                        stickerLayout.scaleX,
                        stickerLayout.scaleY,
                        stickerLayout.pivotX,
                        stickerLayout.pivotY
                    )
                    stickerLayout.draw(canvas)
                    // skipOverlay is true only around this single draw call.
                    stickerLayout.skipOverlay = false
                    // invalidate must run on the main thread, so calls from other threads use
                    // postInvalidate to refresh the on-screen layout.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        stickerLayout.invalidate()
                    } else {
                        stickerLayout.postInvalidate()
                    }
                }
            }

            return@let resultBitmap
        }
    }

    override fun getBitmap(): Bitmap? {
        // Only a focused EraserStickerView yields a bitmap; any other sticker, or no focus, gives
        // null.
        return getCurrentFocusSticker()?.run {
            (this as? EraserStickerView)?.getEraserBitmap()
        }
    }

    fun restoreStickerAlpha() {
        // Only a fully transparent layer is reset, so a partial alpha is left alone.
        if (getIMGView().alpha == 0f) {
            getIMGView().alpha = 1f
        }
    }

    override suspend fun handleAdjustEvent(detachAction: AttachAction) {
        when (detachAction) {
            is AttachAction.AttachDrawing -> {
                getIMGView().showComposeImage()

                // Pan and zoom stay off for the whole drawing session; DetachDrawing turns them on
                // again.
                compositeImageGroup.controller.settings.setPanEnabled(false).setZoomEnabled(false) // GUESS: fork flag U.l = gestures on

                // Starts transparent. The backgroundCallback passed to attachComposeView below
                // sets it to full alpha through the animation's first callback.
                drawingImageView = DrawingView(context).apply {
                    alpha = 0f
                }
                val group = getCompositeImageGroup()
                val drawingView = drawingImageView!!
                // Any drawing view left from an earlier attach is removed and clipping to it is switched
                // off before the new view is added, so only one drawing view is ever in the group.
                group.backgroundGroup?.let {
                    group.removeView(it)
                    group.clipToBackground = false
                }
                group.backgroundGroup = drawingView
                group.addView(drawingView)
                // The drawing view takes the picture to draw over (the image views hide behind it).
                UiTask(2, this, detachAction)()
                // Clipping is switched on only after the new drawing view is in the group.
                getCompositeImageGroup().clipToBackground = true
                // The same bitmap serves as both the preview and the background. The last callback
                // restores the sticker layer, whose alpha attachComposeView sets to zero.
                attachComposeView(
                    detachAction.bitmap,
                    detachAction.bitmap,
                    { state -> detachAction.initStateCallback(state) },
                    { drawingImageView?.alpha = 1f },
                    { restoreStickerAlpha() }
                )
            }

            is AttachAction.AttachText2 -> {
                compositeImageGroup.controller.settings.setPanEnabled(false).setZoomEnabled(false) // GUESS: fork flag U.l = gestures on
                // The full bitmap animates in while the bitmap without text becomes the base image
                // under it.
                attachComposeView(
                    detachAction.bitmap,
                    detachAction.noTextBitmap,
                    detachAction.initStateCallback
                )
            }

            is AttachAction.AttachIdle -> attachComposeView(null, null, {})

            is AttachAction.AttachEmpty -> attachComposeView(null, null, {})

            else -> super.handleAdjustEvent(detachAction)
        }
    }

    override suspend fun handleFilterEvent(detachAction: DetachAction) {
        when (detachAction) {
            is DetachAction.DetachDrawing -> {
                compositeImageGroup.controller.settings.setPanEnabled(true).setZoomEnabled(true) // GUESS: fork flag U.l = gestures on
                compositeImageGroup.interacting = true
                // Takes the drawing view out of the group and turns off clipping, undoing the
                // drawing attach.
                compositeImageGroup.backgroundGroup?.let {
                    compositeImageGroup.removeView(it)
                }
                compositeImageGroup.clipToBackground = false
                // detachAction.bitmap is the one animated, and originalBitmap becomes the base
                // image afterwards.
                detachComposeView(detachAction.bitmap, detachAction.originalBitmap, {})
            }

            is DetachAction.DetachText2 -> {
                compositeImageGroup.controller.settings.setPanEnabled(true).setZoomEnabled(true) // GUESS: fork flag U.l = gestures on
                // The animation uses the dedicated animation bitmap, and the plain bitmap becomes
                // the base image.
                detachComposeView(
                    detachAction.bitmapForAnimation,
                    detachAction.bitmap,
                    detachAction.initStateCallback
                )
            }

            is DetachAction.DetachAddImage -> {
                compositeImageGroup.controller.settings.setPanEnabled(true).setZoomEnabled(true) // GUESS: fork flag U.l = gestures on
                // With no bitmap, detachComposeView returns before doing anything, so for
                // add-image and fit only the gesture settings change.
                detachComposeView(null, null, { detachAction.initStateCallback() })
            }

            is DetachAction.DetachFit -> {
                compositeImageGroup.controller.settings.setPanEnabled(true).setZoomEnabled(true) // GUESS: fork flag U.l = gestures on
                detachComposeView(null, null, { detachAction.initStateCallback() })
            }

            else -> super.handleFilterEvent(detachAction)
        }
    }

    fun getCurrentFocusSticker(): ImageSticker? {
        // Null when the focus is empty or is not an ImageSticker.
        return getIMGView().stickerManager.focusSticker as? ImageSticker
    }

    fun getPolarityStickLayout(): StickerLayout {
        return getIMGView()
    }

    fun setOutsideTouchHandle(action: (motionEvent: MotionEvent) -> Boolean) {
        compositeImageGroup.setAllowTouchOutsideHandle(action)
    }

    fun getGroupMatrix(): Matrix? {
        return compositeImageGroup.getGroupMatrix()
    }

    fun getGroupScaleFactor(): Float {
        return compositeImageGroup.getGroupScaleFactor()
    }

    fun getCompositeImageGroup(): CompositeGestureLayout {
        return compositeImageGroup
    }

    fun setAutoToCenterMode(status: Int) {
        when (status) {
            // Every mode sets autoToCenter; any other status is ignored.
            0 -> compositeImageGroup.apply {
                autoToCenter = 0
            }

            1 -> compositeImageGroup.apply {
                autoToCenter = 1
            }

            2 -> compositeImageGroup.apply {
                autoToCenter = 2
            }
        }
    }

    fun getBitmapVisibleRectF(): RectF? {
        return compositeImageGroup.getBitmapVisibleRectF()
    }

    fun setStickerType(type: Int) {
        compositeImageGroup.stickerGroup.setDrawType(type)
    }

    fun setContentViewEnable(enable: Boolean) {
        compositeImageGroup.setContentViewEnable(enable)
    }

    fun getBackgroundGroup(): FilterGroupView? {
        return null
    }

    fun getLatestNonFocusSticker(): ImageSticker? {
        return (getIMGView().stickerManager.latestNonFocusSticker() as? ImageSticker)
    }

    /**
     * Copies the gesture state's pan and zoom matrix, then post-concatenates the image view's
     * matrix, so the image transform is applied after the gesture transform. A vertical shift
     * comes last. Without an image matrix, only the gesture state and the shift remain.
     */
    override fun getImageMatrixWithTranslation(translation: Int): Matrix {
        val toMatrix = Matrix()
        compositeImageGroup.apply {
            controller.state.get(toMatrix)
        }
        val matrix2D = imageView.currentMatrix
        matrix2D?.let {
            toMatrix.postConcat(it)
        }
        toMatrix.postTranslate(0f, translation.toFloat())
        return toMatrix
    }

    /**
     * Animates from a sub-editor back to the preview. A preview view showing the bitmap starts at
     * the layout's current matrix. The layout is then resized to the preview top inset, the base
     * image is swapped, and the preview animates to the content image matrix. Returns before
     * changing anything when the bitmap or the current matrix is missing.
     */
    private suspend fun detachComposeView(
        originalBitmap: Bitmap?,
        composeBitmap: Bitmap?,
        initStateCallback: (sparseArray: SparseArray<Parcelable>) -> Unit
    ) {
        val bitmap = originalBitmap ?: return
        val matrix = compositeImageGroup.getCurrentMatrix() ?: return
        compositeImageGroup.apply {
            val previewView = createPreviewView(matrix, false).apply {
                this.bitmap = bitmap
            }
            // Hiding the stickers and the base image leaves only the preview view visible during
            // the transition.
            this@CompositeEditView.getIMGView().visibility = INVISIBLE
            this@CompositeEditView.imageView.alpha = 0f
            stickerGroup.setDrawType(1)

            val params = compositeImageGroup.layoutParams as ViewGroup.MarginLayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.bottomMargin = 0
            params.topMargin = previewModeTopSafeArea
            compositeImageGroup.layoutParams = params

            // The matrices below are read only after this suspension returns, that is, after the
            // layout change above.
            awaitViewPost(previewView)

            // Falls back to the animated bitmap when no separate compose bitmap is given.
            this@CompositeEditView.imageView.setImage(composeBitmap ?: bitmap)

            val contentImageMatrix = this@CompositeEditView.getContentImageMatrix() ?: return
            val srcRectF = RectF(
                0f,
                0f,
                bitmap.width.toFloat(),
                bitmap.height.toFloat()
            )
            val dstRectF = RectF()
            matrix.mapRect(dstRectF, srcRectF)

            val sourceFinalRect = RectF()

            contentImageMatrix.mapRect(sourceFinalRect, srcRectF)

            // Stickers keep their size relative to the image when it moves back to the preview frame
            val scale = sourceFinalRect.width() / dstRectF.width()
            // Example: if the bitmap is 800 units wide under the content matrix and 1000 under the
            // current matrix, stickers are scaled to 0.8.
            stickerGroup.scaleX = scale
            stickerGroup.scaleY = scale

            // Unlike attach, which also keeps its snapshot in savedViewState, this saves the
            // sticker state into a fresh array and passes it straight to the callback.
            initStateCallback(SparseArray<Parcelable>().also {
                this@CompositeEditView.getIMGView()
                    .saveHierarchyState(it)
            })

            this@CompositeEditView.currentAnimator?.cancel()
            // Only a valid bitmap is animated. Otherwise the previous animator is still cancelled
            // and no new one starts.
            if (isValidBitmap(bitmap)) {
                this@CompositeEditView.currentAnimator = previewView.animateBitmap(bitmap, contentImageMatrix, {
                    this@CompositeEditView.currentAnimator = null
                }, {
                    CompositeEditAction(0, this@CompositeEditView, previewView)()
                })
            }
        }
    }

    /**
     * Reverse of detachComposeView. It starts a preview of composeBitmap at the content image
     * matrix, resizes the layout to the edit-mode safe areas, optionally swaps in
     * backgroundBitmap, and animates the preview to the layout's new current matrix. Returns at
     * once when no content matrix exists.
     */
    private suspend fun attachComposeView(
        composeBitmap: Bitmap?,
        backgroundBitmap: Bitmap?,
        initStateCallback: (sparseArray: SparseArray<Parcelable>) -> Unit,
        backgroundCallback: () -> Unit = {},
        callback: () -> Unit = {}
    ) {
        try {
            compositeImageGroup.apply {
                val contentImageMatrix = this@CompositeEditView.getContentImageMatrix() ?: return

                val maskBitmap = composeBitmap
                // Interaction stays off and isAttaching stays true until the animation's end
                // callback or the catch block below resets them.
                interacting = false
                this@CompositeEditView.getIMGView().isAttaching = true
                this@CompositeEditView.getIMGView().visibility = INVISIBLE

                val previewView = createPreviewView(contentImageMatrix, false).apply {
                    alpha = 1f
                    this.bitmap = maskBitmap
                }

                this@CompositeEditView.imageView.alpha = 0f
                this@CompositeEditView.getIMGView().alpha = 0f
                // Gesture animations are stopped so none of them moves the content while the
                // layout is being resized.
                controller.stopAllAnimations() // GUESS: fork's g() stops the running state animation

                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Edit mode insets both top and bottom, while detach uses only the preview top
                // inset with a zero bottom margin.
                params.bottomMargin = editModeBottomSafeArea
                params.topMargin = editModeTopSafeArea

                layoutParams = params

                awaitViewPost(this@CompositeEditView)

                // A null background keeps the current image.
                backgroundBitmap?.let { setImage(it) }

                // Read after the relayout, so it is the matrix the preview animates toward.
                val dstMatrix = getCurrentMatrix() ?: return

                // Edit mode shows stickers at scale 1, undoing the scale that detach set.
                stickerGroup.scaleX = 1f
                stickerGroup.scaleY = 1f
                this@CompositeEditView.currentAnimator?.cancel()
                this@CompositeEditView.currentAnimator = previewView.animateBitmap(
                    composeBitmap,
                    dstMatrix,
                    {
                        // Runs through the animator's first callback; this is where the drawing
                        // attach makes its view opaque.
                        backgroundCallback()
                    },
                    {
                        this@CompositeEditView.getIMGView().isAttaching = false // the attach ends with its animation
                        this@CompositeEditView.currentAnimator = null
                        ActionRunnable(this@CompositeEditView, 0, previewView, callback)()
                    }
                )
                savedViewState = SparseArray()
                // The state is saved after the animation starts, while the layer is still hidden
                // and attaching.
                this@CompositeEditView.getIMGView().saveHierarchyState(savedViewState)
                initStateCallback(savedViewState)
            }
        } catch (e: Exception) {
            // Any failure restores interaction, the attaching flag, visibility and alpha. A
            // cancellation is rethrown only after this restore, so coroutine cancellation still
            // propagates; other exceptions are only printed.
            compositeImageGroup.interacting = true
            getIMGView().isAttaching = false
            getIMGView().visibility = VISIBLE
            restoreStickerAlpha()
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }

    fun setChargeMultiFinger(charge: Boolean) {
        // Passed straight to the gesture layout's multi-finger flag.
        compositeImageGroup.chargeMultiFinger = charge
    }

    fun setOnZoomViewCallBack(callback: StickerListener) {
        getIMGView().setOnZoomViewCallBack(callback)
    }

    fun setStickViewVisible(visible: Boolean) {
        getIMGView().visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setImageStickerLimitCount(cnt: Int) {
        // Sets the cap on stickers held by the sticker layout.
        getIMGView().stickerLimitCount = cnt
    }

    companion object {

        const val DEFAULT_ZERO = 0
        const val DEFAULT_MODE = 0
        /**
         * Returned as the step key when no image sticker has focus.
         */
        private const val DEFAULT_INDEX: Int = 0

    }
}
