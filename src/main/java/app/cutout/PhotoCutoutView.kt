package app.cutout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.lanbetec.photoeditor.util.FilterUtils2
import com.lanbetec.photoeditor.view.MosaicSubsamplingView
import utils.DensityUtils
import app.imageeditor.view.ImageLayerView as BaseImageSticker
import app.dispatch.StickerLayout
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import me.selnotec.imaging.core.DrawType
import me.selnotec.imaging.core.IMGMode
import app.callback.StickerCallback
import app.sticker.Sticker
import app.imageview.ImageViewUtils

class PhotoCutoutView : FrameLayout {
    var stickerTextCallBack: StickerCallback<BaseImageSticker>? = null
    lateinit var cutOutView: PaintImageView
    val bitmapVisibleFrame: RectF
        get() = bitmapView.bitmapVisibleFrame!!
    /**
     * Builds the display matrix first so the returned matrix reflects the view's current state
     * before it is read.
     */
    val currentMatrix: Matrix
        get() {
            bitmapView.buildMatrix(bitmapView.displayMatrix)
            return bitmapView.currentMatrix
        }
    val originalBitmap: Bitmap
        get() = bitmapView.bitmap!!
    val selectedSticker: BaseImageSticker?
        get() = sticker.imageView
    /**
     * Falls back to the single child only when nothing is selected and the layout holds exactly
     * one child that is a BaseImageSticker; otherwise null.
     */
    val selectedStickerOrTheOnlyOne: BaseImageSticker?
        get() {
            var stickerView: BaseImageSticker?
            if (sticker.imageView.also { stickerView = it } == null) {
                if (sticker.childCount == 1) {
                    val iterator = sticker.children.iterator()
                    val obj = if (iterator.hasNext()) iterator.next() else null
                    if (obj is BaseImageSticker) {
                        return obj
                    }
                }
                stickerView = null
            }
            return stickerView
        }
    val bitmapView: MosaicSubsamplingView
    val sticker: StickerLayout

    constructor(context: Context) : super(context, null, 0) {
        // Manual cut-out view: brushes, eraser and preview paints.
        val cutOut = PaintImageView(context, null)
        // A single-thread executor runs submitted tasks one at a time, in order.
        cutOut.executor = Executors.newSingleThreadExecutor()
        val bitmap = BitmapFactory.decodeResource(cutOut.resources, 2131232195)
        cutOut.patternBitmap = bitmap
        cutOut.brushXfermode = null
        // History is a CopyOnWriteArrayList so it can be read while another thread changes it.
        cutOut.maxHistory = 50
        cutOut.history = CopyOnWriteArrayList()
        cutOut.touchOffset = DensityUtils.dpToPx(cutOut.context, 50)
        cutOut.drawMatrix = Matrix()
        cutOut.drawBitmap = null
        cutOut.firstLayout = true
        // A far off-screen sentinel marks that no touch has been recorded yet.
        cutOut.lastTouchX = -1000000
        DensityUtils.dp2px(cutOut.context, 22.0f)
        cutOut.eraserPaint = Paint()
        cutOut.patternPaint = Paint()
        cutOut.outlinePaint = Paint()
        cutOut.borderPaint = Paint()
        cutOut.maxBrushSize = 100
        cutOut.maxEraserSize = 100
        cutOut.brushProgress = 50
        cutOut.eraserProgress = 50
        cutOut.isErasing = false
        cutOut.drawType = DrawType.NONE
        cutOut.lastPoint = null
        RectF()
        DensityUtils.dp2px(cutOut.context, 100.0f)
        Paint()
        DensityUtils.dp2px(cutOut.context, 10.0f)
        cutOut.outlineWidth = 3.0f
        cutOut.brushWidth = DensityUtils.dp2px(cutOut.context, 50.0f)
        cutOut.eraserWidth = DensityUtils.dp2px(cutOut.context, 50.0f)
        // At API 26 and below the view draws in software, since some xfermodes used here are not
        // supported by hardware rendering on those versions.
        if (Build.VERSION.SDK_INT <= 26) {
            cutOut.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        cutOut.brushPaint = Paint()
        // brushXfermode was set to null above, so the brush draws with normal source-over
        // blending.
        cutOut.brushPaint.xfermode = cutOut.brushXfermode
        cutOut.brushPaint.isAntiAlias = true
        cutOut.brushPaint.isDither = true
        val style = Paint.Style.STROKE
        cutOut.brushPaint.style = style
        val join = Paint.Join.ROUND
        cutOut.brushPaint.strokeJoin = join
        val cap = Paint.Cap.ROUND
        cutOut.brushPaint.strokeCap = cap
        cutOut.brushPaint.strokeWidth = cutOut.brushWidth
        cutOut.eraserStrokePaint = Paint()
        cutOut.eraserStrokePaint.strokeWidth = cutOut.eraserWidth
        cutOut.brushStrokePaint = Paint()
        cutOut.brushStrokePaint.strokeWidth = cutOut.brushWidth
        cutOut.patternPaint = Paint()
        cutOut.patternPaint.isAntiAlias = true
        cutOut.patternPaint.isDither = true
        val mode = Shader.TileMode.REPEAT
        // The pattern bitmap repeats in both directions to fill any area.
        val shader = BitmapShader(bitmap, mode, mode)
        cutOut.patternPaint.shader = shader
        cutOut.bitmapPaint = Paint()
        cutOut.bitmapPaint!!.isAntiAlias = true
        cutOut.bitmapPaint!!.isDither = true
        cutOut.outlinePaint = Paint()
        cutOut.outlinePaint.strokeWidth = cutOut.outlineWidth
        cutOut.outlinePaint.color = -1
        cutOut.outlinePaint.style = style
        cutOut.outlinePaint.isAntiAlias = true
        cutOut.borderPaint = Paint()
        cutOut.borderPaint.strokeWidth = 3.0f
        cutOut.borderPaint.color = -1
        cutOut.borderPaint.style = style
        cutOut.borderPaint.isAntiAlias = true
        cutOut.eraserPaint = Paint()
        // CLEAR sets covered pixels to fully transparent, which is how the eraser removes painted
        // areas.
        cutOut.eraserPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        cutOut.eraserPaint.isAntiAlias = true
        cutOut.eraserPaint.isDither = true
        cutOut.eraserPaint.style = style
        cutOut.eraserPaint.strokeJoin = join
        cutOut.eraserPaint.strokeCap = cap
        // The eraser paint uses the brush width here, not eraserWidth; both start at 50dp.
        cutOut.eraserPaint.strokeWidth = cutOut.brushWidth
        cutOut.previewPaint = Paint()
        cutOut.previewPaint.xfermode = null
        cutOut.previewPaint.isAntiAlias = true
        cutOut.previewPaint.isDither = true
        // The preview and highlight paints share one translucent colour, alpha 0x4D, about 30%
        // opacity.
        cutOut.previewPaint.color = Color.parseColor("#4D006cff")
        cutOut.previewPaint.strokeWidth = cutOut.brushWidth
        cutOut.previewPaint.style = style
        cutOut.previewPaint.strokeJoin = join
        cutOut.previewPaint.strokeCap = cap
        cutOut.highlightPaint = Paint(4)
        cutOut.highlightPaint.xfermode = null
        cutOut.highlightPaint.color = Color.parseColor("#4D006cff")
        cutOut.highlightPaint.strokeWidth = cutOut.brushWidth
        cutOut.highlightPaint.style = style
        cutOut.highlightPaint.strokeJoin = join
        cutOut.highlightPaint.strokeCap = cap
        Paint(4).strokeWidth = cutOut.eraserWidth
        Paint(4).strokeWidth = cutOut.brushWidth
        Path()
        Path()
        Path()
        FilterUtils2.setupImageView(cutOut)
        cutOut.t0 = false
        cutOut.r0 = false
        // Manual cut-out starts hidden; setManualCutOut shows it.
        cutOut.visibility = View.GONE
        cutOutView = cutOut
        sticker = StickerLayout(context, 0)
        sticker.mode = IMGMode.CLIP
        sticker.setIsNeedVibrateWhenDrag(false)
        sticker.setCallBack(StickerTextCallbackProxy(this, sticker) as StickerCallback<Sticker>)
        bitmapView = MosaicSubsamplingView(context, 0)
        bitmapView.setCutout(true)
        FilterUtils2.setupImageView(bitmapView)
        bitmapView.t0 = false
        bitmapView.r0 = false
        val topBitmapView = MosaicSubsamplingView(context, 0)
        topBitmapView.setCutout(true)
        FilterUtils2.setupImageView(topBitmapView)
        topBitmapView.t0 = false
        topBitmapView.r0 = false
        // Add order sets z-order: cut-out at the bottom, then the image, then stickers, with
        // topBitmapView above everything.
        addView(cutOutView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(bitmapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(sticker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(topBitmapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        ImageViewUtils.attach(topBitmapView)
        // Keeps the sticker layer aligned with the image's current frame.
        bitmapView.onDrawCallback = MultiCallback(this, 0) as (RectF, RectF) -> Unit
    }

    fun setBackColor(backColor: Int) {
        bitmapView.backColor = backColor
    }

    fun setCallBack(callBack: StickerCallback<BaseImageSticker>?) {
        stickerTextCallBack = callBack
    }

    fun setImage(bitmap: Bitmap) {
        sticker.setImageBitmap(bitmap)
        bitmapView.setImage(bitmap)
    }

    fun setImageStickerLimitCount(count: Int) {
        sticker.stickerLimitCount = count
    }

    fun setLimitTouchY(currentLimitY: Int) {
        sticker?.apply {
            this.limitTouchY = currentLimitY
        }
    }

    /**
     * Manual mode shows only the cut-out layer; otherwise the image and sticker layers show.
     * topBitmapView is not affected.
     */
    fun setManualCutOut(cutOut: Boolean) {
        this.cutOutView.visibility = if (cutOut) View.VISIBLE else View.GONE
        bitmapView.visibility = if (!cutOut) View.VISIBLE else View.GONE
        sticker.visibility = if (cutOut) View.GONE else View.VISIBLE
    }
}
