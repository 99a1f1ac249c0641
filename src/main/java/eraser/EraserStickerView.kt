/*
 * Hosts an erasable image as a movable, rotatable sticker whose content is an EraseImageView
 * sharing a FrameDrawable with this view. createContentView builds both and stores them in
 * eraserView and imageHolder, so every accessor here falls back to a default until it has run.
 * updateBitmap pushes a bitmap into the view, the field and the holder's image data. The two
 * export methods turn the recorded ERASE paths into a source-sized bitmap with the strokes cut
 * out, while copy and saved state rebuild the same data for a new or restored sticker.
 */
package eraser

import frame.FrameDrawable
import frame.StickerSavedState
import provider.ImageDataProvider
import app.imageeditor.view.BaseStickerView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView

import me.selnotec.imaging.core.IMGImageData
import me.selnotec.imaging.q_2
import me.selnotec.imaging.view.IMGStickerView
import app.erase.ErasePath as DrawPath
import me.selnotec.imaging.view.image.erase.OptionType

class EraserStickerView : BaseStickerView, ImageDataProvider {
    @JvmField
    var imageHolder: FrameDrawable? = null
    @JvmField
    var eraserView: EraseImageView? = null
    @JvmField
    var currentBitmap: Bitmap? = null
    /**
     * Minimum content size reported by getSuggestedMinimumWidth/Height, which is the floor zoomTo
     * checks the visible rect against.
     */
    @JvmField
    var minContentHeight: Int = 1
    @JvmField
    var minContentWidth: Int = 1

    constructor(context: Context) : this(context, 0)
    constructor(context: Context, i: Int) : super(context)

    private fun getImgImageData(): IMGImageData? = imageHolder?.imageData
    override fun setPerspective(z: Boolean) {
        eraserView?.setPerspectiveMode(z)
    }
    val image: Bitmap?
        get() = currentBitmap
    /**
     * This is the Android view id of the eraser view, not the viewId stored in the image data; it
     * is 0 before the content view exists.
     */
    val viewId: Long
        get() = eraserView?.id?.toLong() ?: 0L
    val rectF: RectF?
        get() = imageHolder?.imageData?.getVisibleRect()
    fun setEraseCallback(callback: EraseImageView.EraseCallback) {
        eraserView?.setEraseCallback(callback)
    }
    /**
     * Returns a new ARGB_8888 bitmap the size of the source, with ERASE strokes (including the one
     * in progress) punched out. With no strokes at all the source is copied unchanged.
     */
    fun getEraserBitmap(): Bitmap? {
        val view = eraserView ?: return null
        val originalMaskBitmap = view.sourceBitmap ?: return null
        val width = originalMaskBitmap.width
        val height = originalMaskBitmap.height
        val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(maskBitmap)
        // A HARDWARE bitmap cannot be drawn into a software Canvas, so it is copied to ARGB_8888
        // first.
        val sourceMaskForCopy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && originalMaskBitmap.config == Bitmap.Config.HARDWARE) {
            originalMaskBitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            originalMaskBitmap
        }
        val allPaths = view.drawPathList
        // 过滤出擦除路径
        val erasePaths = allPaths.filter { it.optionType == OptionType.ERASE }
        val currentPath = view.currentPath
        if (currentPath.isEmpty && erasePaths.isEmpty()) {
            canvas.drawBitmap(sourceMaskForCopy, 0f, 0f, null)
        } else {
            // tempBitmap is a copy of the still-blank mask, so it starts fully transparent and
            // ends up holding only the strokes.
            val tempBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val tempCanvas = Canvas(tempBitmap)
            // 为 drawPaths 传入过滤后的 erasePaths
            view.drawPaths(tempCanvas, erasePaths, currentPath, true)
            val paint = Paint()
            canvas.drawBitmap(sourceMaskForCopy, 0f, 0f, paint)
            // DST_OUT keeps the source already on the canvas only where tempBitmap is transparent,
            // so every stroked pixel becomes transparent.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            canvas.drawBitmap(tempBitmap, 0f, 0f, paint)
            paint.xfermode = null
        }
        return maskBitmap
    }
    fun getAllEraserPaths(): List<DrawPath> = eraserView?.drawPathList?.toList() ?: emptyList()
    /**
     * Builds the erase mask in view coordinates as an ALPHA_8 bitmap, maps it onto the source's
     * pixel grid, and returns the source with erased pixels removed and the rest scaled by the
     * current erase alpha.
     */
    fun getEraserBitmapWithAlpha(): Bitmap? {
        val view = eraserView ?: return null
        val strokePaths = view.drawPathList
        val strokeMapSize = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ALPHA_8)
        try {
            val canvas = Canvas(strokeMapSize)
            // 在添加到列表之前进行过滤
            val erasePaths = strokePaths.filter { it.optionType == OptionType.ERASE }

            for (drawPath in erasePaths) {
                // Each path's stored width is written back into its paint before drawing, which
                // changes that shared paint object. A failure while drawing is printed, and the
                // mask keeps whatever was drawn so far.
                drawPath.paint.strokeWidth = drawPath.strokeWidth
                canvas.drawPath(drawPath.path, drawPath.paint)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val originalSourceBitmap = view.sourceBitmap ?: return null
        val bmp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && originalSourceBitmap.config == Bitmap.Config.HARDWARE) {
            originalSourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            originalSourceBitmap
        }
        // The mask is mapped with the fit-centre scale and offset. Example: a 2000x1000 source
        // shown in a 500x250 view gives scale 4, so a stroke 10 px wide in the view covers 40
        // source pixels.
        val newStrokeMapSize = Bitmap.createBitmap(bmp.width, bmp.height, strokeMapSize.config!!)
        val scale = minOf(strokeMapSize.width.toFloat() / bmp.width, strokeMapSize.height.toFloat() / bmp.height)
        val matrix =
            Matrix().apply {
                // Moves the fit-centre margin out before scaling. Example: a 2000x1000 source in a
                // 500x400 view gives scale min(0.25, 0.4) = 0.25 and a 250-pixel-tall image, so
                // the margin is (400 - 250) / 2 = 75. View y 75 maps to source y 0 and y 325 maps
                // to 1000.
                setTranslate(-(strokeMapSize.width - bmp.width * scale) / 2f, -(strokeMapSize.height - bmp.height * scale) / 2f)
                postScale(1f / scale, 1f / scale)
            }
        val canvas = Canvas(newStrokeMapSize)
        canvas.drawBitmap(strokeMapSize, matrix, null)

        val result: Bitmap
        if (bmp.width == newStrokeMapSize.width && bmp.height == newStrokeMapSize.height) {
            result =
                Bitmap.createBitmap(
                    bmp.width,
                    bmp.height,
                    bmp.config!!,
                )
            val opMode = Canvas(result)
            val paint = Paint()
            opMode.drawBitmap(newStrokeMapSize, 0f, 0f, paint)

            // SRC_OUT writes the source scaled by (1 - mask alpha), so fully stroked pixels
            // vanish, stroke edges fade, and the mask itself does not remain. Paint alpha further
            // scales every kept pixel; it takes 0–255.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            // 擦除区域透明度
            paint.alpha = view.currentAlpha
            opMode.drawBitmap(bmp, 0f, 0f, paint)
            paint.xfermode = null
        } else {
            result = bmp
        }
        return result
    }
    /**
     * Unlike getIMGImageData, this never returns null and hands back a fresh empty IMGImageData
     * when the holder has none.
     */
    override fun getImgData(): IMGImageData = imageHolder?.imageData ?: IMGImageData()
    override fun getIMGImageData(): IMGImageData? = getImgImageData()
    /**
     * Creates a sibling sticker sharing the same bitmap object but holding its own cloned data and
     * paths. The clone gets a time-based viewId so it is told apart from the original.
     */
    override fun copy(context: Context): BaseStickerView {
        val view = EraserStickerView(context, 0)
        // 拷贝 ImageData，排除 Bitmap
        val imgImageData = getImgImageData()?.cloneDataExcludeBitmap()
        // 设置 bitmap 引用
        imgImageData?.currentBitmap = getImgImageData()?.currentBitmap ?: currentBitmap
        // 使用新的 id 覆盖旧的 id
        imgImageData?.viewId = System.currentTimeMillis()
        view.imageHolder?.imageData = imgImageData
        // 更新 bitmap 和 Canvas Rect
        val bitmap: Bitmap? = imgImageData?.currentBitmap
        // Without a stored visible rect, the whole bitmap is used as the visible area.
        if (bitmap != null) {
            val visibleRect =
                imgImageData?.getVisibleRect()
                    ?: RectF(0f, 0f, bitmap.getWidth().toFloat(), bitmap.height.toFloat())
            view.updateBitmap(bitmap, visibleRect)
        }
        // 拷贝画笔路径数据，并重绘
        view.eraserView?.let { eraserView: EraseImageView ->
            // 画笔透明度
            imgImageData?.imgAlpha
            val newDrawPathList = imgImageData?.eraseDrawPathList ?: listOf()
            // The new view's path list is replaced in place. rebuildCache runs before invalidate
            // so the redraw uses the copied paths; failures are printed and the copy is still
            // returned.
            val erasePath: ArrayList<DrawPath> = eraserView.drawPathList as ArrayList<DrawPath>
            try {
                erasePath.clear()
                erasePath.addAll(newDrawPathList)
                eraserView.rebuildCache()
                eraserView.invalidate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        view.eraserView?.invalidate()
        return view
    }
    /**
     * Every call makes a new view with a freshly generated id and a new FrameDrawable, and
     * replaces both references held here.
     */
    override fun createContentView(context: Context): View {
        val image = EraseImageView(context)
        image.id = View.generateViewId()
        image.showCursor = false
        val frame = FrameDrawable()
        imageHolder = frame
        image.setFrame(frame)
        this.eraserView = image
        return image
    }
    /**
     * With no eraser view, the sticker reports itself as locked.
     */
    override fun isLocked(): Boolean = eraserView?.isActive ?: true
    override val realContentView: View?
        get() = eraserView
    override val imageView: ImageView?
        get() = eraserView
    override fun getContentChildScaleX(): Float = eraserView?.scaleX ?: 1f
    override fun setContentChildScaleX(f: Float) {
        // This throws if the content view has not been created yet.
        eraserView!!.scaleX = f
    }
    fun setScaleType(scaleType: ImageView.ScaleType) {
        eraserView?.scaleType = scaleType
    }
    override fun getAnchorScaleType(): ImageView.ScaleType {
        return ImageView.ScaleType.FIT_CENTER
    }
    fun setEraseAlpha(alpha: Int) {
        eraserView?.setEraseAlpha(alpha)
    }
    /** 更新画笔颜色 */
    fun setStrokeColor(color: Int) {
        getImgImageData()?.strokeColor = color
        eraserView?.invalidate()
    }
    /** 更新画板及视图对象显示的 Bitmap */
    override fun updateBitmap(bitmap: Bitmap, sourceRect: RectF) {
        currentBitmap = bitmap
        // 更新视图显示的 Bitmap
        eraserView?.setImageBitmap(bitmap)
        // 更新 FrameDrawable 对象的 ImageData
        imageHolder?.run {
            imageData?.run {
                this.currentBitmap = bitmap
                this@EraserStickerView.currentBitmap = bitmap
                getImgImageData()?.currentBitmap = bitmap
                setVisibleRect(sourceRect)
                imageHolder?.invalidateSelf()
            }
        }
    }
    override val stickerType: Int
        get() = 0
    override val stickerMode: Int
        get() = 0
    override fun onStickerSelected(view: IMGStickerView) {
        mStickerHelper.k(this)
    }
    override fun isErasing(): Boolean = eraserView?.perspectiveMode ?: false
    override fun onTouchUpdate(event: MotionEvent) {}
    override fun isRotatable(): Boolean = true
    override fun isMovable(): Boolean = true
    /**
     * Returns a MeasureSpec, not a pixel size: the content's layout width is resolved against the
     * parent spec with no padding, then capped as AT_MOST. Example: parent EXACTLY 800 with width
     * 300 gives AT_MOST 300, and MATCH_PARENT or WRAP_CONTENT give AT_MOST 800.
     */
    override fun measureWidth(widthMeasureSpec: Int): Int = eraserView?.let { eraserView ->
        val params: ViewGroup.LayoutParams = eraserView.layoutParams
        val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, params.width)
        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(childWidthMeasureSpec), MeasureSpec.AT_MOST)
    } ?: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST)
    override fun measureHeight(heightMeasureSpec: Int): Int = eraserView?.let { eraserView ->
        val params: ViewGroup.LayoutParams = eraserView.layoutParams
        val childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, params.height)
        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(childHeightMeasureSpec), MeasureSpec.AT_MOST)
    } ?: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
    /**
     * The result is exactly what the base class returned; nothing else here changes it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = super.onTouchEvent(event)
        if (!result) {
            mStableMode
            return false
        }
        return true
    }
    override fun setImgData(imgData: IMGImageData) {
        imageHolder?.imageData = imgData
    }
    override val beforeCopyViewId: Long
        get() = getImgImageData()?.viewId ?: System.currentTimeMillis()
    override fun onSaveInstanceState(): Parcelable? {
        // The cast throws unless the base class saves a StickerSavedState. A sticker with no
        // ViewGroup parent records index 0.
        val state = super.onSaveInstanceState() as StickerSavedState
        // ImageData 以 JSON 形式保存
        state.imageDataJson = getImgImageData()?.toJsonString()
        val p = parent
        state.childIndex = if (p is ViewGroup) p.indexOfChild(this) else 0
        return state
    }
    /**
     * The image data is rebuilt from the saved JSON and given the bitmap this view already holds.
     * Its visible rect is rebuilt from left, top, width and height, with 0 for any missing value.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        if (state is StickerSavedState) {
            val json = state.imageDataJson.toString()
            val imgData = IMGImageData.a(json)
            imgData?.setCurrentBitmap(currentBitmap)
            imageHolder?.imageData = imgData
            val visibleRect = RectF()
            visibleRect.left = imgData?.getVisibleRectLeft() ?: 0f
            visibleRect.top = imgData?.getVisibleRectTop() ?: 0f
            visibleRect.right = visibleRect.left + (imgData?.getVisibleRectWidth() ?: 0f)
            visibleRect.bottom = visibleRect.top + (imgData?.getVisibleRectHeight() ?: 0f)
            imgData?.setVisibleRect(visibleRect)
            isStable = imgData?.isStable ?: false
            val contentView = realContentView
            if (contentView != null) {
                val params = contentView.layoutParams
                // The content view is resized to the restored visible rect, truncated toward zero,
                // so 120.7 becomes 120.
                params.width = visibleRect.width().toInt()
                params.height = visibleRect.height().toInt()
                contentView.layoutParams = params
            }
        }
    }
    /**
     * Returns false and leaves the size unchanged when either scale is zero or negative, the scale
     * is unchanged, a scaled side reaches q_2.c, or the resulting visible rect would be no larger
     * than the minimum size. Only when every check passes does it zoom, through autoZoomTo.
     */
    override fun zoomTo(newScaleX: Float, newScaleY: Float): Boolean {
        if (newScaleX <= 0 || newScaleY <= 0) {
            return false
        }
        if (mScaleX == newScaleX && mScaleY == newScaleY) {
            return false
        }
        // 如果超过缩放后的大小
        if (measuredWidth * newScaleX >= q_2.c || measuredHeight * newScaleY >= q_2.c) {
            return false
        }
        val rect = visibleRect(newScaleX, newScaleY)
        if (rect.width() <= IMGStickerView.scaledMinSize(1f, suggestedMinimumWidth) ||
            rect.height() <= IMGStickerView.scaledMinSize(1f, suggestedMinimumHeight)
        ) {
            return false
        }
        autoZoomTo(newScaleX, newScaleY)
        return true
    }
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // 隐藏右侧中间的操作按钮
        rightSideCenterView.visibility = View.GONE
    }
    override fun setOperationIconTransparent(isOperationAllTransparent: Boolean) {
        // 以下设置了透明度以及响应事件
        val alpha = (if (isOperationAllTransparent) 0 else 1).toFloat()
        rightBottomView.alpha = alpha
        rightBottomTouchView.alpha = alpha
        rightSideCenterView.alpha = alpha
        leftBottomView.alpha = alpha
        rightTopView.alpha = alpha
        leftTopView.alpha = alpha
        leftBottomView.isEnabled = !isOperationAllTransparent
        rightTopView.isEnabled = !isOperationAllTransparent
        leftTopView.isEnabled = !isOperationAllTransparent
        rightSideCenterView.isEnabled = !isOperationAllTransparent
    }
    fun setImageDataBitmapAlpha(alpha: Int) {
        getImgImageData()?.imgAlpha = alpha
    }
    override fun getSuggestedMinimumWidth(): Int = minContentWidth
    override fun getSuggestedMinimumHeight(): Int = minContentHeight
    /**
     * Each new content view starts square at DEFAULT_CONTENT_SIZE on both sides.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            IMGStickerView.DEFAULT_CONTENT_SIZE,
            IMGStickerView.DEFAULT_CONTENT_SIZE,
        )
    }
}
