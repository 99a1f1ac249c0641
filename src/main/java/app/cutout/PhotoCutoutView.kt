/*
 * Stacks four full-size layers in one FrameLayout: a manual cut-out painting view, the image view,
 * a sticker layout and a top image view that stays hidden. The constructor configures every paint
 * on the cut-out view. It routes sticker-layer events through StickerTextCallbackProxy to
 * stickerTextCallBack. It also hands the image view a MultiCallback of type 0, so each draw
 * rescales and moves the sticker layer to follow the image frame. setManualCutOut switches between
 * the painting layer and the image-plus-sticker layers. The getters read state from bitmapView.
 */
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
import views.ImageViewUtils

class PhotoCutoutView : FrameLayout {
    /**
     * Outside listener that the proxy forwards sticker events to. While it is null, those events
     * are dropped.
     */
    var stickerTextCallBack: StickerCallback<BaseImageSticker>? = null
    lateinit var cutOutView: PaintImageView
    /**
     * This getter and originalBitmap use !!, so reading either while the image view's value is
     * null throws NullPointerException.
     */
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
     * Prefers the selected sticker. When nothing is selected and the layout has exactly one child,
     * that child is returned if it is a BaseImageSticker; otherwise the result is null.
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
        // The cut-out view gets its own single-thread executor, so tasks given to it run one after
        // another.
        cutOut.executor = Executors.newSingleThreadExecutor()
        // The decoded bitmap becomes the repeating tile of the mosaic paint's shader below.
        val bitmap = BitmapFactory.decodeResource(cutOut.resources, 2131232195)
        cutOut.xfermode = null
        // The drawn paths are a CopyOnWriteArrayList so they can be read while another thread
        // changes them.
        cutOut.paths = CopyOnWriteArrayList()
        cutOut.currentMatrix = Matrix()
        cutOut.needsScaleUpdate = true
        // -1000000 is the "no background" mark: getCutOutData leaves the bitmap transparent.
        cutOut.backColor = -1000000
        DensityUtils.dp2px(cutOut.context, 22.0f)
        cutOut.clearPaint = Paint()
        cutOut.mosaicPaint = Paint()
        cutOut.guidePaint = Paint()
        cutOut.shapePaint = Paint()
        cutOut.hardness = 100
        cutOut.opacity = 100
        cutOut.paintSize = 50
        cutOut.eraseSize = 50
        cutOut.useHardness = false
        cutOut.currentDrawType = DrawType.NONE
        RectF()
        DensityUtils.dp2px(cutOut.context, 100.0f)
        Paint()
        DensityUtils.dp2px(cutOut.context, 10.0f)
        cutOut.guideStrokeWidth = 3.0f
        cutOut.paintSoftness = DensityUtils.dp2px(cutOut.context, 50.0f)
        cutOut.eraseSoftness = DensityUtils.dp2px(cutOut.context, 50.0f)
        if (Build.VERSION.SDK_INT <= 26) {
            cutOut.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        cutOut.drawPaint = Paint()
        // xfermode was set to null above, so the brush draws with normal source-over
        // blending.
        cutOut.drawPaint.xfermode = cutOut.xfermode
        cutOut.drawPaint.isAntiAlias = true
        cutOut.drawPaint.isDither = true
        val style = Paint.Style.STROKE
        cutOut.drawPaint.style = style
        val join = Paint.Join.ROUND
        cutOut.drawPaint.strokeJoin = join
        val cap = Paint.Cap.ROUND
        cutOut.drawPaint.strokeCap = cap
        // The brush stroke width comes from paintSoftness, which is 50dp converted to pixels, not
        // from paintSize.
        cutOut.drawPaint.strokeWidth = cutOut.paintSoftness
        cutOut.eraserPaint = Paint()
        cutOut.eraserPaint.strokeWidth = cutOut.eraseSoftness
        cutOut.brushPaint = Paint()
        cutOut.brushPaint.strokeWidth = cutOut.paintSoftness
        cutOut.mosaicPaint = Paint()
        cutOut.mosaicPaint.isAntiAlias = true
        cutOut.mosaicPaint.isDither = true
        val mode = Shader.TileMode.REPEAT
        // REPEAT in both directions tiles the bitmap across any area the mosaic paint fills.
        val shader = BitmapShader(bitmap, mode, mode)
        cutOut.mosaicPaint.shader = shader
        cutOut.hintPaint = Paint()
        cutOut.hintPaint.isAntiAlias = true
        cutOut.hintPaint.isDither = true
        cutOut.guidePaint = Paint()
        cutOut.guidePaint.strokeWidth = cutOut.guideStrokeWidth
        cutOut.guidePaint.color = -1
        cutOut.guidePaint.style = style
        cutOut.guidePaint.isAntiAlias = true
        cutOut.shapePaint = Paint()
        cutOut.shapePaint.strokeWidth = 3.0f
        cutOut.shapePaint.color = -1
        cutOut.shapePaint.style = style
        cutOut.shapePaint.isAntiAlias = true
        cutOut.clearPaint = Paint()
        // CLEAR makes every pixel under the stroke fully transparent instead of adding colour.
        cutOut.clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        cutOut.clearPaint.isAntiAlias = true
        cutOut.clearPaint.isDither = true
        cutOut.clearPaint.style = style
        cutOut.clearPaint.strokeJoin = join
        cutOut.clearPaint.strokeCap = cap
        // The clear paint starts at the brush width, not eraseSoftness; both start at 50dp.
        cutOut.clearPaint.strokeWidth = cutOut.paintSoftness
        cutOut.maskStrokePaint = Paint()
        cutOut.maskStrokePaint.xfermode = null
        cutOut.maskStrokePaint.isAntiAlias = true
        cutOut.maskStrokePaint.isDither = true
        // The 4D alpha byte is about 30% opacity, so strokes drawn with this paint show as a
        // translucent blue over the image. The blur paint below uses the same colour.
        cutOut.maskStrokePaint.color = Color.parseColor("#4D006cff")
        cutOut.maskStrokePaint.strokeWidth = cutOut.paintSoftness
        cutOut.maskStrokePaint.style = style
        cutOut.maskStrokePaint.strokeJoin = join
        cutOut.maskStrokePaint.strokeCap = cap
        cutOut.blurPaint = Paint(4)
        cutOut.blurPaint.xfermode = null
        cutOut.blurPaint.color = Color.parseColor("#4D006cff")
        cutOut.blurPaint.strokeWidth = cutOut.paintSoftness
        cutOut.blurPaint.style = style
        cutOut.blurPaint.strokeJoin = join
        cutOut.blurPaint.strokeCap = cap
        Paint(4).strokeWidth = cutOut.eraseSoftness
        Paint(4).strokeWidth = cutOut.paintSoftness
        Path()
        Path()
        Path()
        FilterUtils2.setupImageView(cutOut)
        // GUESS: the two flags the decompiled setup cleared after setupImageView are the
        // double-tap ones (no double-tap zoom on the stacked cut-out layers).
        cutOut.doubleTopEnabled = false
        cutOut.setDoubleTapZoomable(false)
        // The cut-out layer starts hidden and only setManualCutOut makes it visible.
        cutOut.visibility = View.GONE
        cutOutView = cutOut
        sticker = StickerLayout(context, 0)
        sticker.setMode(IMGMode.CLIP)
        sticker.setIsNeedVibrateWhenDrag(false)
        // The proxy reads stickerTextCallBack on each event, so calling setCallBack later still
        // takes effect.
        sticker.setCallBack(StickerTextCallbackProxy(this, sticker) as StickerCallback<Sticker>)
        bitmapView = MosaicSubsamplingView(context, 0)
        bitmapView.cutout = true
        FilterUtils2.setupImageView(bitmapView)
        bitmapView.doubleTopEnabled = false
        bitmapView.setDoubleTapZoomable(false)
        val topBitmapView = MosaicSubsamplingView(context, 0)
        topBitmapView.cutout = true
        FilterUtils2.setupImageView(topBitmapView)
        topBitmapView.doubleTopEnabled = false
        topBitmapView.setDoubleTapZoomable(false)
        // Add order sets z-order: cut-out at the bottom, then the image, then stickers, with
        // topBitmapView above everything, hidden.
        addView(cutOutView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(bitmapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(sticker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(topBitmapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The top layer is hidden here, and no method in this class shows it again.
        ImageViewUtils.hide(topBitmapView)
        // Keeps the sticker layer aligned with the image's current frame.
        bitmapView.onDrawCallback = MultiCallback(this, 0) as (RectF, RectF) -> Unit
    }

    /**
     * Only the image view gets this colour; the cut-out view keeps its own backColor.
     */
    fun setBackColor(backColor: Int) {
        bitmapView.backColor = backColor
    }

    fun setCallBack(callBack: StickerCallback<BaseImageSticker>?) {
        stickerTextCallBack = callBack
    }

    /**
     * Both the sticker layer and the image view receive the same bitmap.
     */
    fun setImage(bitmap: Bitmap) {
        sticker.setImageBitmap(bitmap)
        bitmapView.setImage(bitmap)
    }

    fun setImageStickerLimitCount(count: Int) {
        sticker.stickerLimitCount = count
    }

    fun setLimitTouchY(currentLimitY: Int) {
        sticker?.apply {
            this.setLimitTouchY(currentLimitY)
        }
    }

    /**
     * Manual mode shows only the painting layer, and normal mode shows the image and sticker
     * layers. The two modes never overlap, and topBitmapView stays hidden in both.
     */
    fun setManualCutOut(cutOut: Boolean) {
        this.cutOutView.visibility = if (cutOut) View.VISIBLE else View.GONE
        bitmapView.visibility = if (!cutOut) View.VISIBLE else View.GONE
        sticker.visibility = if (cutOut) View.GONE else View.VISIBLE
    }
}
