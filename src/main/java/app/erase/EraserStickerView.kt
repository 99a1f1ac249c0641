/*
 * Wraps an EraseImageView as the content of an image sticker and turns its erase strokes into
 * output bitmaps. createContentView builds the view and a PaintHolder whose imageData holds the
 * sticker's data. Most getters and setters forward to one of these two, and they return null or
 * defaults before it runs. applyPreview sets the source bitmap and visible region, and the save
 * and restore hooks write and read that data as JSON inside an EditorSavedState. getEraserBitmap
 * and getEraserBitmapWithAlpha both punch erase strokes out of the source bitmap: the first draws
 * the strokes at bitmap size, and the second scales a view-sized mask.
 */
package app.erase

import app.sticker2.ImageSticker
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
import android.view.ViewGroup
import android.widget.ImageView
import app.compat.BitmapConfigCompat
import app.dispatch.EditorSavedState
import app.dispatch.StrokeDrawable as PaintHolder
import app.sticker.TouchForwardingSticker
import me.selnotec.imaging.core.IMGImageData
import me.selnotec.imaging.view.IMGStickerView
import me.selnotec.imaging.view.image.erase.OptionType

/**
 * Sticker showing an image that can be partly erased.
 */
class EraserStickerView @JvmOverloads constructor(context: Context, style: Int = 0) :
    ImageSticker(context), TouchForwardingSticker {
    
    /**
     * Null until createContentView runs. Methods reach it through safe calls or after a null
     * check, except the contentChildScaleX setter.
     */
    private var eraserView: EraseImageView? = null
    private var dataHolder: PaintHolder? = null
    /**
     * The last bitmap passed to applyPreview, exposed through image and used as the fallback
     * source when copying or restoring.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * Returned by getSuggestedMinimumWidth and getSuggestedMinimumHeight instead of View's own
     * calculation.
     */
    var suggestedMinWidth = 1
    var suggestedMinHeight = 1

    private val imgImageData: IMGImageData?
        get() = dataHolder?.imageData

    fun supportsErase(): Boolean = true
    /**
     * Follows the eraser's strokeActive flag, and counts as editable while the content view does
     * not exist yet.
     */
    override fun isEditable(): Boolean = eraserView?.strokeActive ?: true

    fun setEraseCallback(callback: EraseImageView.EraseCallback) {
        eraserView?.setEraseCallback(callback)
    }

    fun getEraserBitmap(): Bitmap? {
        val view = eraserView ?: return null
        val originalBitmap = view.sourceBitmap ?: return null
        // The result has the source bitmap's size, not the view's, so the strokes below are drawn
        // at that size.
        val result = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // On API 26 and up, a source whose config equals BitmapConfigCompat.copyRequiredConfig()
        // is copied to a mutable ARGB_8888 bitmap before drawing; other sources are drawn as they
        // are.
        val sourceToUse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && originalBitmap.config == BitmapConfigCompat.copyRequiredConfig()) {
            originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else originalBitmap
        // Only ERASE paths cut pixels here; paths of any other OptionType are ignored. The view's
        // strokePath is included alongside the stored paths.
        val strokePaths = view.drawPathList.filter { it.optionType == OptionType.ERASE }
        val livePath = view.strokePath
        // With nothing to erase, the source is copied unchanged.
        if (livePath.isEmpty && strokePaths.isEmpty()) {
            canvas.drawBitmap(sourceToUse, 0f, 0f, null)
            return result
        }
        // The mask starts as a copy of the still-empty result, so it is transparent except where
        // drawStrokes paints.
        val maskBitmap = result.copy(Bitmap.Config.ARGB_8888, true)
        view.drawStrokes(Canvas(maskBitmap), strokePaths, livePath, forceVector = true)
        val paint = Paint()
        canvas.drawBitmap(sourceToUse, 0f, 0f, paint)
        // DST_OUT keeps the destination only where the mask is transparent. A mask pixel at alpha
        // 255 leaves alpha 0, and one at alpha 128 leaves about half of the source alpha.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawBitmap(maskBitmap, 0f, 0f, paint)
        paint.xfermode = null
        return result
    }

    val image: Bitmap?
        get() = currentBitmap

    fun onStickerChanged(sticker: IMGStickerView?) {
        // The sticker argument is ignored; any change only refreshes the helper's container.
        getMStickerHelper().refreshContainer()
    }

    override fun initView(context: Context) {
        super.initView(context)
        // The right-side centre handle is hidden for this sticker type.
        rightSideCenterView.visibility = View.GONE
    }

    override fun setOperationIconTransparent(isTransparent: Boolean) {
        val alpha = if (isTransparent) 0f else 1f
        rightBottomView.alpha = alpha
        rightBottomTouchView.alpha = alpha
        rightSideCenterView.alpha = alpha
        leftBottomView.alpha = alpha
        rightTopView.alpha = alpha
        leftTopView.alpha = alpha

        // rightBottomView and rightBottomTouchView only change alpha. The other four handles are
        // also disabled while transparent.
        leftBottomView.isEnabled = !isTransparent
        rightTopView.isEnabled = !isTransparent
        leftTopView.isEnabled = !isTransparent
        rightSideCenterView.isEnabled = !isTransparent
    }

    fun changeScale(x: Float, y: Float): Boolean {
        // Non-positive scales, and a scale equal to the current one, return false before reaching
        // the base sticker.
        if (x <= 0 || y <= 0) {
            return false
        }
        if (scaleX == x && scaleY == y) {
            return false
        }

        // The base sticker applies the scale around the centre; it refuses a scale beyond its
        // bounds or one that would shrink the content below its minimum size.
        return B(x, y, true)
    }

    fun getAnchorScaleType(): ImageView.ScaleType {
        return ImageView.ScaleType.FIT_CENTER
    }

    override fun getBeforeCopyViewId(): Long {
        // Falls back to the current time when no data exists, the same source createCopy uses for
        // new view ids.
        return imgImageData?.viewId ?: System.currentTimeMillis()
    }

    override fun getImgData(): IMGImageData {
        // When the holder has no data, a new empty IMGImageData is returned and is not stored.
        return dataHolder?.imageData ?: IMGImageData()
    }

    override var contentChildScaleX: Float
        get() = eraserView?.scaleX ?: 1f
        set(scale) {
            // Throws if called before createContentView, unlike the getter.
            eraserView!!.scaleX = scale
        }

    override fun getIMGImageData(): IMGImageData? {
        return imgImageData
    }

    override fun setImgData(imgData: IMGImageData) {
        dataHolder?.imageData = imgData
    }

    fun setImageDataBitmapAlpha(alpha: Int) {
        imgImageData?.imgAlpha = alpha
    }

    public override fun getImageView(): ImageView? {
        return eraserView
    }

    override val realContentView: View?
        get() = eraserView

    override fun createCopy(context: Context): ImageSticker {
        val imageSticker = EraserStickerView(context, 0)
        // The cloned data gets its bitmap from this sticker's data or from currentBitmap, plus a
        // new time-based view id.
        val data = imgImageData?.cloneDataExcludeBitmap()
        data?.currentBitmap = imgImageData?.currentBitmap ?: currentBitmap
        data?.viewId = System.currentTimeMillis()
        imageSticker.dataHolder?.imageData = data
        // Restore the editor content (the bitmap) to the new sticker
        data?.currentBitmap?.let { srcBitmap ->
            val visibleRect = data.visibleRect ?: RectF(0f, 0f, srcBitmap.width.toFloat(), srcBitmap.height.toFloat())
            imageSticker.applyPreview(srcBitmap, visibleRect)
        }
        // Copy the erase paths
        imageSticker.eraserView?.let { view ->
            data?.imgAlpha
            // Paths come from the copied data's eraseDrawPathList, not from this sticker's view.
            // They replace the new view's list and the erase bitmap is rebuilt. Failures are only
            // logged, so the copy is still returned.
            val src = data?.eraseDrawPathList ?: emptyList()
            val dst = view.drawPathList
            try {
                dst.clear()
                dst.addAll(src)
                view.redrawEraseBitmap()
                view.invalidate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        imageSticker.eraserView?.invalidate()
        return imageSticker
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        if (state is EditorSavedState) {
            // Reads the JSON that onSaveInstanceState wrote into subtitleText, then sets the
            // bitmap from currentBitmap.
            val data = IMGImageData.fromJson(state.subtitleText.toString())
            data?.currentBitmap = currentBitmap
            dataHolder?.imageData = data
            val rectF = RectF()
            rectF.left = data?.visibleRectLeft ?: 0F
            rectF.top = data?.visibleRectTop ?: 0F
            // The saved values are left, top, width and height, so right and bottom are formed by
            // adding the origin; for example, left 10 and width 200 give right 210. Missing data
            // gives an empty rect at 0,0.
            rectF.right = data?.visibleRectWidth ?: 0F
            rectF.right += rectF.left
            rectF.bottom = data?.visibleRectHeight ?: 0F
            rectF.bottom += rectF.top
            data?.visibleRect = rectF
            setStable(data?.isStable ?: false)
            val contentChild = realContentView
            if (contentChild != null) {
                val layoutParams = contentChild.layoutParams
                // The content view is sized to the visible rect, with fractions truncated.
                layoutParams.width = rectF.width().toInt()
                layoutParams.height = rectF.height().toInt()
                contentChild.layoutParams = layoutParams
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val ss = super.onSaveInstanceState() as EditorSavedState
        val data = imgImageData
        ss.subtitleText = data?.toJsonString()
        // Saves this sticker's index in its parent, or 0 when the parent is not a ViewGroup.
        ss.index = (parent as? ViewGroup)?.indexOfChild(this) ?: 0
        return ss
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Returns exactly the base sticker's result.
        if (!super.onTouchEvent(motionEvent)) {
            return false
        }
        return true
    }

    /** Touches the layout forwards to this sticker are not used by it. */
    override fun dispatchTouch(motionEvent: MotionEvent) {
    }

    fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(IMGStickerView.DEFAULT_CONTENT_SIZE, IMGStickerView.DEFAULT_CONTENT_SIZE)
    }

    fun getOffsetX(): Int {
        return 0
    }

    fun getOffsetY(): Int {
        return 0
    }

    fun canMirror(): Boolean {
        return true
    }

    fun isModified(): Boolean {
        // Reports the eraser's perspectiveMode flag, or false before the view exists.
        return eraserView?.perspectiveMode ?: false
    }

    fun measureWidth(widthMeasureSpec: Int): Int {
        if (eraserView == null) {
            // Without a content view, the given size is kept but relaxed to AT_MOST.
            return MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.AT_MOST
            )
        }
        // getChildMeasureSpec with zero padding resolves the eraser's layout width against the
        // parent spec. Only the size is kept and returned as AT_MOST, so an EXACTLY parent still
        // becomes an upper bound.
        val widthSpec = MeasureSpec.getSize(
            getChildMeasureSpec(
                widthMeasureSpec,
                0,
                eraserView!!.layoutParams.width
            )
        )
        return MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.AT_MOST)
    }

    fun measureHeight(heightMeasureSpec: Int): Int {
        if (eraserView == null) {
            return MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.AT_MOST
            )
        }
        // Same resolution as measureWidth, using the eraser's layout height.
        val heightSpec = MeasureSpec.getSize(
            getChildMeasureSpec(
                heightMeasureSpec,
                0,
                eraserView!!.layoutParams.height
            )
        )
        return MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.AT_MOST)
    }

    override fun getSuggestedMinimumWidth(): Int {
        return suggestedMinWidth
    }

    override fun getSuggestedMinimumHeight(): Int {
        return suggestedMinHeight
    }

    fun getViewId(): Long {
        // Uses the id from View.generateViewId set in createContentView, or 0 before then.
        return eraserView?.id?.toLong() ?: 0L
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        eraserView?.scaleType = scaleType
    }

    override fun setPerspective(perspectiveMode: Boolean) {
        eraserView?.perspectiveMode = perspectiveMode
    }

    fun setEraseAlpha(alpha: Int) {
        eraserView?.setEraseAlpha(alpha)
    }
    
    /**
     * Returns a copy of all eraser paths.
     */
    fun getAllEraserPaths(): List<ErasePath> {
        // toList builds a new list, so callers cannot change the view's list, though they get the
        // same ErasePath objects.
        return eraserView?.drawPathList?.toList() ?: emptyList()
    }

    fun setStrokeColor(color: Int) {
        imgImageData?.strokeColor = color
        eraserView?.invalidate()
    }

    fun getRectF(): RectF? {
        return imgImageData?.visibleRect
    }

    /**
     * Replaces the bitmap used as source image and visible region for future operations.
     */
    override fun applyPreview(bitmap: Bitmap?, sourceRect: RectF) {
        // The view shows the new bitmap even without data. The data's bitmap and visible rect are
        // updated only when data exists, and the holder is then invalidated.
        currentBitmap = bitmap
        eraserView?.setImageBitmap(bitmap)
        // Update the sticker data
        val data = imgImageData
        if (data != null) {
            data.currentBitmap = bitmap
            currentBitmap = bitmap
            imgImageData?.currentBitmap = bitmap
            data.visibleRect = sourceRect
            dataHolder?.invalidateSelf()
        }
    }

    /** Returns the current bitmap with the eraser mask applied as alpha. */
    fun getEraserBitmapWithAlpha(): Bitmap? {
        val view = eraserView ?: return null
        val strokePaths = view.drawPathList
        // The mask has the view's size, so paths are drawn in view coordinates; ALPHA_8 keeps only
        // coverage.
        val mask = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ALPHA_8)
        try {
            val canvas = Canvas(mask)
            strokePaths.filter { it.optionType == OptionType.ERASE }.forEach { erasePath ->
                erasePath.paint.strokeWidth = erasePath.strokeWidth
                canvas.drawPath(erasePath.path, erasePath.paint)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If there is no source bitmap, this returns null, and the mask drawn above goes unused. A
        // HARDWARE bitmap cannot be drawn into a software Canvas, so it is copied to ARGB_8888 first.
        val original = view.sourceBitmap?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && it.config == Bitmap.Config.HARDWARE) it.copy(Bitmap.Config.ARGB_8888, true) else it
        } ?: return null

        val dstW = original.width
        val dstH = original.height
        val scaledMask = Bitmap.createBitmap(dstW, dstH, mask.config!!)
        val srcW = mask.width
        val srcH = mask.height
        // This maps the view-sized mask onto the bitmap's pixels with the fit-centre scale and
        // offset. For example, a 500x500 view over a 1000x2000 bitmap shows it at scale 0.25 with
        // 125 px margins left and right.
        val scale = minOf(srcW.toFloat() / dstW, srcH.toFloat() / dstH)
        val m = Matrix()
        // Translating first removes the margin, then 1/scale enlarges. In the example, view x 125
        // maps to bitmap x 0 and view x 375 to 1000.
        m.setTranslate(-(srcW - dstW * scale) / 2f, -(srcH - dstH * scale) / 2f)
        m.postScale(1f / scale, 1f / scale)
        val canvas2 = Canvas(scaledMask)
        canvas2.drawBitmap(mask, m, null)

        // Apply the mask to the original bitmap in a new bitmap
        val sticker: Bitmap = if (original.width == scaledMask.width && original.height == scaledMask.height) {
            val result = Bitmap.createBitmap(original.width, original.height, original.config!!)
            val canvas = Canvas(result)
            val paint = Paint()
            
            // Draw the scaled mask first
            canvas.drawBitmap(scaledMask, 0f, 0f, paint)
            
            // Apply source-out mask
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            // SRC_OUT keeps the source only where the destination mask is transparent, so erased
            // pixels vanish. The paint alpha view.maxAlpha scales the kept pixels.
            paint.alpha = view.maxAlpha
            canvas.drawBitmap(original, 0f, 0f, paint)
            
            paint.xfermode = null
            result
        } else {
            original
        }
        return sticker
    }

    override fun createContentView(context: Context): View {
        // The view gets a generated id and the loupe is turned off. A new PaintHolder becomes its
        // frame and is also the holder imgImageData reads from.
        eraserView = EraseImageView(context)
        eraserView!!.id = View.generateViewId()
        eraserView!!.loupeEnabled = false
        dataHolder = PaintHolder()
        eraserView!!.setFrame(dataHolder as PaintHolder)
        return eraserView!!
    }
}
