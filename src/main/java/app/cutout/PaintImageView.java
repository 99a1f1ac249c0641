/*
 * Extends a zoomable, subsampling image view with brush and eraser state for cutting out images.
 * Sizes are kept in dp. onScaleChanged turns them into stroke widths divided by the current zoom.
 * updateStrokeWidths then copies the brush or eraser width into the drawing paints according to
 * currentDrawType, and updateMaskFilters derives blur filters from those widths, so the three must
 * run in that order. onDraw records the visible frame and matrix that getMasicBackBitmap later
 * relies on. The Paint fields must be assigned before any of these methods run, because none of
 * them creates a paint.
 */
package app.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import utils.DensityUtils;
import drawing.PaintedPath;
import me.selnotec.imaging.core.DrawType;
import me.selnotec.imaging.core.IMGImageData;
import java.util.Objects;

public final class PaintImageView extends SubsamplingScaleImageView {

  /**
   * Returned by getMasicBackBitmap in place of a composite when building one throws.
   */
  public Bitmap fallbackBitmap;
  public long viewId;
  public int backColor; /*==设置背景==*/
  public int eraseSize; /*==橡皮大小==*/
  public int paintSize; /*==笔大小==*/
  public int hardness; /*==边缘硬度==*/
  public int opacity; /*==画笔不透明度（未使用）==*/
  /**
   * Blur radius that updateMaskFilters recomputes from the active stroke width; zero means no mask
   * filter is set.
   */
  public float maskRadius;
  /**
   * Guide line width in image pixels: 3 divided by the scale, so it stays about 3 pixels on
   * screen.
   */
  public float guideStrokeWidth;
  public float paintSoftness;
  public float eraseSoftness;
  /**
   * Half the side of the corner handle squares built in onMeasure; reset from baseSize in dp when
   * the zoom is at or below the initial scale.
   */
  public float handleRadius;
  public int baseSize;
  public Bitmap animationBitmap;
  public Paint drawPaint;
  public Paint eraserPaint;
  public Paint mosaicPaint;
  public Paint maskStrokePaint;
  public Paint shapePaint;
  public Paint clearPaint;
  public Paint guidePaint;
  public Paint hintPaint;
  public Paint brushPaint;
  public Paint blurPaint;
  public boolean useHardness;
  /**
   * When true, the next onDraw that has a matrix reapplies onScaleChanged and then clears this
   * flag.
   */
  public boolean needsScaleUpdate;
  public DrawType currentDrawType;
  ///////////////////////////////////////////////////////////////////////////
  // 线程池
  ///////////////////////////////////////////////////////////////////////////
  public ExecutorService executor;
  ///////////////////////////////////////////////////////////////////////////
  // rect & matrix
  ///////////////////////////////////////////////////////////////////////////
  public RectF visibleFrame;
  /**
   * Captured on the first onDraw and kept after that, while visibleFrame is refreshed on every
   * draw.
   */
  public RectF originalVisibleFrame;
  public RectF topHandleRect, cornerRect;
  public Matrix currentMatrix;
  public PorterDuffXfermode xfermode;
  /**
   * A copy-on-write list, so a loop over it while another thread adds a path sees a fixed
   * snapshot.
   */
  public CopyOnWriteArrayList<PaintedPath> paths;

  public PaintImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setShowSizeCircle(boolean showSizeCircle) {
  }

  public void setShowBitmapCallBack(ShowBitmapCallback callBack) {
  }

  public void setBitmapForAnimation(Bitmap bitmapForAnimation) {
    animationBitmap = bitmapForAnimation;
  }

  public void setCutOutViewId(long id) {
    viewId = id;
  }

  public long getCutOutViewId() {
    return viewId;
  }

  /**
   * Only the size of the given bitmap is used: an empty alpha-only bitmap of the same size becomes
   * the image, so a 1080x1920 input gives a blank 1080x1920 ALPHA_8 image.
   */
  public void setTransparentBitmap(Bitmap bitmap) {
    int destBitmapWidth = bitmap.getWidth(); // 目标视图宽=图片宽
    int destBitmapHeight = bitmap.getHeight(); // 目标和源高一样
    Bitmap newBitmap = Bitmap.createBitmap(destBitmapWidth, destBitmapHeight, Bitmap.Config.ALPHA_8);
    setImage(newBitmap);
  }

  public IMGImageData getCutOutData() {
    IMGImageData imgImageData = new IMGImageData();
    imgImageData.setCutOutBackColor(backColor); // 背景颜色
    imgImageData.setViewId(viewId);
    imgImageData.setPathList(paths);

    Bitmap originBitmap = getBitmap();
    // Returns null when no bitmap is loaded, and the data object filled above is discarded.
    if (originBitmap == null) return null;

    Bitmap alphaBitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas tmpCanvas = new Canvas(alphaBitmap);
    // The new ARGB_8888 bitmap starts fully transparent; it is filled with backColor unless
    // backColor equals -1000000, in which case it stays transparent.
    if (backColor != -1000000) tmpCanvas.drawColor(backColor);
    imgImageData.setObjectBitmap(alphaBitmap);
    imgImageData.setUseHardNess(useHardness);
    imgImageData.setAlphaBitmap(null);


    return imgImageData;
  }

  public void setBackColor(int backColor) {
    this.backColor = backColor;
    // postInvalidate lets this be called from a background thread, and the redraw happens on the
    // UI thread.
    postInvalidate();
  }

  public DrawType getDrawType() {
    return currentDrawType;
  }

  /**
   * Takes a snapshot of the brush settings, with paintSoftness going to blurRadius and
   * eraseSoftness to strokeRadius. This is the reverse of the mapping in setPathAndHardLess, so a
   * round trip keeps every value.
   */
  public PaintProperty getHardNessAndSize() {
    PaintProperty property = new PaintProperty();
    property.blurRadius = paintSoftness;
    property.strokeRadius = eraseSoftness;
    property.hardness = hardness;
    property.opacity = opacity;
    property.paintSize = paintSize;
    property.eraseSize = eraseSize;
    return property;
  }

  public void setRestore(boolean restore) {
  }

  public void setPathAndHardLess(PaintProperty hardNessAndSize) {
    eraseSoftness = hardNessAndSize.strokeRadius;
    paintSoftness = hardNessAndSize.blurRadius;
    paintSize = hardNessAndSize.paintSize;
    eraseSize = hardNessAndSize.eraseSize;
    hardness = hardNessAndSize.hardness;
    opacity = hardNessAndSize.opacity;
    // useHardness is only ever set to true here and never back to false, so it stays set after
    // hardness returns to 100.
    if (hardness < 100) useHardness = true;
    // Order matters: onScaleChanged sets the brush and eraser widths, updateStrokeWidths copies
    // them into the drawing paints, and updateMaskFilters reads them for the blur radius.
    onScaleChanged(getScale());
    updateStrokeWidths();
    updateMaskFilters();
    postInvalidate();
  }

  /**
   * Sets the blend mode of clearPaint. ERASE uses CLEAR, so strokes wipe pixels to transparent.
   * SMEAR_COLOR uses SRC with a fixed translucent color that replaces the pixels under the stroke.
   * NONE removes the mode, and any other type leaves clearPaint as it is.
   */
  private void setDrawTypePaint(DrawType drawType) {
    if (drawType == DrawType.NONE) {
      clearPaint.setXfermode(null);
    } else if (drawType == DrawType.ERASE) {
      xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
      clearPaint.setXfermode(xfermode);
    } else if (drawType == DrawType.SMEAR_COLOR) {
      xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
      clearPaint.setXfermode(xfermode);
      clearPaint.setColor(Color.parseColor("#40FF2645"));
    }
  }

  public void setDrawTypeWithInvalidate(DrawType drawType) {
    currentDrawType = drawType;

    try {
      // always raises a NullPointerException, which is logged below
      throw null;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Because these calls sit in finally, the paint setup, mask filters and redraw run whatever
      // happens in the try block.
      setDrawTypePaint(drawType);
      updateMaskFilters();
      postInvalidate();
    }
  }

  public final void updateMaskFilters() {
    try {
      maskRadius = (currentDrawType == DrawType.ERASE) ? eraserPaint.getStrokeWidth() * 0f : brushPaint.getStrokeWidth() * 0f;
      if (maskRadius == 0) {
        drawPaint.setMaskFilter(null);
        drawPaint.setMaskFilter(null);
        clearPaint.setMaskFilter(null);
        maskStrokePaint.setMaskFilter(null);
        blurPaint.setMaskFilter(null);
      } else {
        // The blur sigma is maskRadius / 2.5, so a radius of 10 gives 4; the three stroke paints
        // share it, while blurPaint gets a zero radius.
        drawPaint.setMaskFilter(new BlurMaskFilter(maskRadius / 2.500F, BlurMaskFilter.Blur.NORMAL));
        clearPaint.setMaskFilter(new BlurMaskFilter(maskRadius / 2.500F, BlurMaskFilter.Blur.NORMAL));
        maskStrokePaint.setMaskFilter(new BlurMaskFilter(maskRadius / 2.500F, BlurMaskFilter.Blur.NORMAL));
        blurPaint.setMaskFilter(new BlurMaskFilter(0, BlurMaskFilter.Blur.NORMAL));
      }
    } catch (Exception e) {
      // Exceptions, such as a paint field that is still null, are logged rather than thrown.
      e.printStackTrace();
    }
  }

  public Bitmap getOriginAlphaBitmap() {
    throw null;
  }

  public Bitmap getMasicBackBitmap() {
    Bitmap originAlphaBitmap;
    try {
      // Needs a loaded bitmap and a currentMatrix from an earlier onDraw; without them the
      // exception path returns fallbackBitmap.
      originAlphaBitmap = Bitmap.createBitmap(getBitmap().getWidth(), getBitmap().getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(originAlphaBitmap);
      Matrix inverse = new Matrix();
      // 画笔图片坐标映射，画笔和图片上的坐标不一样的
      currentMatrix.invert(inverse);
      canvas.save();
      // Adding the inverse to the canvas maps visibleFrame from view coordinates back to bitmap
      // pixels, so the mosaic rectangle covers the visible part of the image.
      canvas.concat(inverse);
      canvas.drawRect(visibleFrame.left, visibleFrame.top, visibleFrame.right, visibleFrame.bottom, mosaicPaint);
      canvas.restore();
      // The source bitmap is drawn last, over the mosaic rectangle, at the bitmap's own origin.
      canvas.drawBitmap(getBitmap(), 0, 0, null);
    } catch (Exception e) {
      e.printStackTrace();
      originAlphaBitmap = fallbackBitmap;
    }
    return originAlphaBitmap;

  }

  private void setSizeAndHardNess(Canvas canvas) {
    DrawType drawType = DrawType.ERASE;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    try {
      visibleFrame = getBitmapVisibleFrame();
      if (originalVisibleFrame == null) {
        originalVisibleFrame = getBitmapOriginalVisibleFrame();
      }
      currentMatrix = getCurrentMatrix();// 矩阵
      // Returning here leaves needsScaleUpdate set, so the scale is applied on a later draw once
      // the matrix exists.
      if (currentMatrix == null) return;

      // 设置画笔大小
      if (needsScaleUpdate) {
        float scale = getScale();
        onScaleChanged(scale);
        needsScaleUpdate = false;
      }

    } catch (Throwable e) {
      // Errors raised after super.onDraw are logged rather than thrown.
      e.printStackTrace();
    }
  }

  public void setLeft(boolean canLeft) {
  }

  public Bitmap getBitmapForAnimation() {
    return animationBitmap;
  }

  private int getMoveY() {
    RectF topRect = getBitmapVisibleFrame();
    // With no visible frame yet, the whole view is used instead.
    if (topRect == null) topRect = new RectF(0, 0, getWidth(), getHeight());
    // Clamps 0 into the frame shrunk by handleRadius on each side: top 100, bottom 900 and radius
    // 20 give max(120, min(880, 0)) = 120.
    return (int) Math.max(topRect.top + handleRadius, Math.min(topRect.bottom - handleRadius, 0f));
  }

  private int getMoveX() {
    RectF visibleRect = getBitmapVisibleFrame();
    if (visibleRect == null) visibleRect = new RectF(0, 0, getWidth(), getHeight());
    return (int) Math.max(visibleRect.left + handleRadius, Math.min(visibleRect.right - handleRadius, 0f));
  }

  private Bitmap getPreViewBitmap() {
    try {
      Objects.requireNonNull(getBitmap());
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (executor != null) {
      try {
        // shutdownNow interrupts tasks that are running and drops any that are still queued.
        if (!executor.isShutdown()) executor.shutdownNow();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Built only once, so a later change to handleRadius does not resize the handles.
    if (topHandleRect == null) {
      topHandleRect = new RectF();
      // A square of side 2 * handleRadius at the top right, measured from the screen width rather
      // than the view width; with radius 30 on a 1080 px screen it spans 1020 to 1080.
      topHandleRect.left = DensityUtils.getScreenWidth(getContext()) - handleRadius * 2;
      topHandleRect.top = 0f;
      topHandleRect.right = DensityUtils.getScreenWidth(getContext());
      topHandleRect.bottom = handleRadius * 2;
    }
    if (cornerRect == null) {
      cornerRect = new RectF();
      cornerRect.left = 0;
      cornerRect.top = 0f;
      // A matching square at the top-left corner.
      cornerRect.right = cornerRect.bottom = handleRadius * 2;
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    boolean onTouchEvent=false;
    try {
      onTouchEvent=super.onTouchEvent(ev);

    } catch (Throwable e) {
      e.printStackTrace();
      // If super throws, the same event is passed to super once more, and an exception from that
      // second call is not caught.
      onTouchEvent=super.onTouchEvent(ev);
    }
    return onTouchEvent;
  }

  @Override
  public final void onScaleChanged(float newScale) {
    // The zoom used here never goes below the initial scale, and at that level the softness values
    // and handleRadius are reset from their dp sizes.
    if (newScale <= getInitScale()) {
      newScale = getInitScale();
      paintSoftness = DensityUtils.dp2px(getContext(), paintSize);
      eraseSoftness = DensityUtils.dp2px(getContext(), eraseSize);
      handleRadius = DensityUtils.dp2px(getContext(), baseSize);
    }
    // Widths are divided by scale so strokes keep the same on-screen size; 20 px at scale 2 gives
    // 10. brushPaint uses paintSize and eraserPaint uses eraseSize.
    brushPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), paintSize) / newScale);
    eraserPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), eraseSize) / newScale);
    guideStrokeWidth = 3 / newScale;
    guidePaint.setStrokeWidth(guideStrokeWidth);
    updateMaskFilters();
  }

  public final void updateStrokeWidths() {
    // Each drawing paint takes the eraser width in ERASE mode and the brush width otherwise, so
    // this must run after onScaleChanged.
    drawPaint.setStrokeWidth((currentDrawType == DrawType.ERASE) ? eraserPaint.getStrokeWidth() : brushPaint.getStrokeWidth());
    maskStrokePaint.setStrokeWidth((currentDrawType == DrawType.ERASE) ? eraserPaint.getStrokeWidth() : brushPaint.getStrokeWidth());
    clearPaint.setStrokeWidth((currentDrawType == DrawType.ERASE) ? eraserPaint.getStrokeWidth() : brushPaint.getStrokeWidth());
  }

  /**
   * Same steps as setPathAndHardLess: copy the values, then rescale, copy the widths and rebuild
   * the blur filters.
   */
  public void setPaintProperty(PaintProperty paintProperty) {
    eraseSoftness = paintProperty.strokeRadius;
    paintSoftness = paintProperty.blurRadius;
    paintSize = paintProperty.paintSize;
    eraseSize = paintProperty.eraseSize;
    hardness = paintProperty.hardness;
    opacity = paintProperty.opacity;
    if (hardness < 100) useHardness = true;
    onScaleChanged(getScale());
    updateStrokeWidths();
    updateMaskFilters();
    postInvalidate();
  }

  // 获取当前画笔的属性
  public PaintProperty getPaintProperty() {
    PaintProperty property = new PaintProperty();
    property.blurRadius = paintSoftness;
    property.strokeRadius = eraseSoftness;
    property.hardness = hardness;
    property.opacity = opacity;
    property.paintSize = paintSize;
    property.eraseSize = eraseSize;
    return property;
  }

  /**
   * The type accepted by setShowBitmapCallBack, which does not store it.
   */
  public interface ShowBitmapCallback {
  }

}
