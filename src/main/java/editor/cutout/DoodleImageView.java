/*
 * Zoomable image view that holds brush settings for a cutout editor and turns them into stroke
 * widths and blur mask filters on several shared paints. The property setters copy a PaintProperty
 * into fields and then call onScaleChanged, updateStrokeWidths and updateMaskFilter in that order.
 * Widths are first divided by the zoom scale, then the shared paints copy the pen or eraser width,
 * and last the blur radius is taken from that width. onDraw caches the visible frame and matrix
 * that getMasicBackBitmap later reads. getCutOutData packs the back color, paths and a filled
 * bitmap into an IMGImageData.
 */
package editor.cutout;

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

import me.selnotec.imaging.core.DrawType;
import me.selnotec.imaging.core.IMGImageData;

import drawing.PaintedPath;
import storage.BitmapSaver;
import utils.DensityUtils;

public final class DoodleImageView extends SubsamplingScaleImageView {
   /**
    * onScaleChanged overwrites this with eraserSize converted from dp to px whenever the scale is
    * at or below the initial scale.
    */
   public float hardness;
   public float size;
   public long viewId;
   /**
    * Pixel inset used by the getMoveX/getMoveY clamps and to size toolbarRect and cornerRect;
    * onScaleChanged resets it from defaultSize at the initial scale.
    */
   public float margin;
   /**
    * 3 divided by the zoom scale, so the guide line keeps its on-screen width; at scale 2 it is
    * 1.5.
    */
   public float baseStrokeWidth;
   public int defaultSize;
   /**
    * penSize and eraserSize are in dp; onScaleChanged converts them to px and divides by the
    * scale.
    */
   public int penSize;
   public int eraserSize;
   /**
    * A value below 100 turns hardnessEnabled on in the setters; nothing here turns it back off.
    */
   public int opacity;
   /**
    * Percentage of the active stroke width used as the blur radius; 0 removes the mask filters.
    */
   public int feather;
   public Paint penPaint;
   public Paint eraserPaint;
   public Paint guidePaint;
   public Paint drawPaint;
   public Paint blurPaint;
   public Paint strokePaint;
   public Paint innerPaint;
   public Paint hintPaint;
   /**
    * Matrix reference stored on each onDraw; getMasicBackBitmap inverts it, so a draw must have
    * happened first.
    */
   public Matrix currentMatrix2;
   public Bitmap bitmapForAnimation;
   public RectF visibleFrame;
   /**
    * Captured only once, on the first onDraw where it is still null.
    */
   public RectF originalVisibleFrame;
   public Paint tempPaint;
   public PorterDuffXfermode xfermode;
   public DrawType drawType;
   public Paint maskPaint;
   public int backColor;
   public RectF toolbarRect;
   public RectF cornerRect;
   /**
    * When set, the next onDraw that gets a non-null matrix reapplies onScaleChanged and clears the
    * flag.
    */
   public boolean needsScaleUpdate;
   public CopyOnWriteArrayList<PaintedPath> paths;
   public boolean hardnessEnabled;
   public Bitmap fallbackBitmap;
   public ExecutorService executor;
   public float blurRadius;

   /**
    * Order matters: onScaleChanged sets pen and eraser widths from the new sizes,
    * updateStrokeWidths copies the active one to the shared paints, and updateMaskFilter reads
    * that width for the blur.
    */
   public void setPaintProperty(PaintProperty paintProperty) {
      this.hardness = paintProperty.hardness;
      this.size = paintProperty.size;
      this.eraserSize = paintProperty.eraserSize;
      this.penSize = paintProperty.penSize;
      this.opacity = paintProperty.opacity;
      this.feather = paintProperty.feather;
      if (paintProperty.opacity < 100) {
         this.hardnessEnabled = true;
      }

      onScaleChanged(getScale());
      this.updateStrokeWidths();
      this.updateMaskFilter();
      this.postInvalidate();
   }

   /**
    * Clamps x between left+margin and right-margin of the visible bitmap frame, or of the whole
    * view when there is no frame. For frame 0..1080 and margin 40: min(1040, 0) is 0, max(40, 0)
    * is 40, and the result truncates to 40.
    */
   private final int getMoveX() {
      RectF bounds = this.getBitmapVisibleFrame();
      if (bounds == null) {
         bounds = new RectF(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
      }

      float x = 0.0F;
      float l = Math.max( bounds.left + margin, Math.min(bounds.right-margin, x));
      return (int)l;
   }

   /**
    * Vertical counterpart of getMoveX, clamping between top+margin and bottom-margin.
    */
   private final int getMoveY() {
      RectF bounds = this.getBitmapVisibleFrame();
      if (bounds == null) {
         bounds = new RectF(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
      }

      float x = 0.0F;
      float l = Math.max( bounds.top + margin, Math.min(  bounds.bottom-margin, x));
      return (int)l;
   }

   public interface BitmapReadyListener {
   }

    /**
     * Passes the current bitmap to BitmapSaver and returns null whether or not that succeeds; any
     * Throwable is printed.
     */
    private final Bitmap getPreViewBitmap() {
      try {
         BitmapSaver.save(getBitmap());
         return null;
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
   }

   public final Bitmap getOriginAlphaBitmap() {
      throw null;
   }

   /**
    * ERASE uses CLEAR so strokes wipe pixels to transparent. SMEAR_COLOR uses SRC so strokes
    * replace the destination with a fixed color. NONE removes the mode, and any other value leaves
    * drawPaint unchanged.
    */
   private final void setDrawTypePaint(DrawType drawType) {
      if (drawType == DrawType.NONE) {
         drawPaint.setXfermode(null);
      } else if (drawType == DrawType.ERASE) {
         this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
         drawPaint.setXfermode(this.xfermode);
      } else if (drawType == DrawType.SMEAR_COLOR) {
         this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
         drawPaint.setXfermode(this.xfermode);
         drawPaint.setColor(Color.parseColor("#40FF2645"));
      }
   }

   private final void setSizeAndHardNess(Canvas canvas) {
      DrawType type = DrawType.ERASE;
   }

   /**
    * The radius is feather percent of the active tool's width. For example, width 20 and feather
    * 50 give 10, and each blurred paint then gets 10/2.5 = 4. Exceptions are printed, and paints
    * not yet reached keep their old filters.
    */
   public final void updateMaskFilter() {
      try {
         if (this.drawType == DrawType.ERASE) {
            this.blurRadius = this.eraserPaint.getStrokeWidth() * this.feather / 100.0F;
         } else {
            this.blurRadius = this.penPaint.getStrokeWidth() * this.feather / 100.0F;
         }

         // Feather 0 or a zero width lands here and drops the filters instead of building blurs.
         if (this.blurRadius == 0.0F) {
            blurPaint.setMaskFilter(null);
            blurPaint.setMaskFilter(null);
            drawPaint.setMaskFilter(null);
            strokePaint.setMaskFilter(null);
            innerPaint.setMaskFilter(null);
         } else {
            BlurMaskFilter.Blur blurType = BlurMaskFilter.Blur.NORMAL;
            blurPaint.setMaskFilter(new BlurMaskFilter(this.blurRadius / 2.5F, blurType));
            drawPaint.setMaskFilter(new BlurMaskFilter(this.blurRadius / 2.5F, blurType));
            strokePaint.setMaskFilter(new BlurMaskFilter(this.blurRadius / 2.5F, blurType));
            // innerPaint always gets a zero-radius filter, whatever the feather.
            innerPaint.setMaskFilter(new BlurMaskFilter(0.0F, blurType));
         }
      } catch (Exception e) {
          e.printStackTrace();
      }

   }

   /**
    * Copies the eraser width in ERASE mode and the pen width otherwise; call it after
    * onScaleChanged so the widths already include the zoom.
    */
   public final void updateStrokeWidths() {
      blurPaint.setStrokeWidth((this.drawType == DrawType.ERASE ? eraserPaint : penPaint).getStrokeWidth());
      strokePaint.setStrokeWidth((this.drawType == DrawType.ERASE ? eraserPaint : penPaint).getStrokeWidth());
      drawPaint.setStrokeWidth((this.drawType == DrawType.ERASE ? eraserPaint : penPaint).getStrokeWidth());
   }

   /**
    * Builds a bitmap the size of the source image. The visible frame is mapped from view to image
    * coordinates through the inverted currentMatrix2 and filled with maskPaint, then the source is
    * drawn over it at the origin. Any exception, such as a null matrix or frame before the first
    * draw, returns fallbackBitmap.
    */
   public final Bitmap getMasicBackBitmap() {
      try {
         Bitmap newBitmap = Bitmap.createBitmap(this.getBitmap().getWidth(), this.getBitmap().getHeight(), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(newBitmap);
         Matrix inverseMatrix = new Matrix();
         // If the matrix cannot be inverted, invert leaves inverseMatrix as identity and the frame
         // is drawn unmapped.
         this.currentMatrix2.invert(inverseMatrix);
         // save/restore confine the inverse transform to the rectangle, so the source bitmap below
         // draws untransformed.
         canvas.save();
         canvas.concat(inverseMatrix);
         RectF frame = this.visibleFrame;
         canvas.drawRect(frame.left, frame.top, frame.right, frame.bottom, this.maskPaint);
         canvas.restore();
         canvas.drawBitmap(this.getBitmap(), 0.0F, 0.0F, (Paint)null);
         return newBitmap;
      } catch (Exception e) {
         e.printStackTrace();
         return this.fallbackBitmap;
      }
   }

   public final Bitmap getBitmapForAnimation() {
      return this.bitmapForAnimation;
   }

   public final void setBitmapForAnimation(Bitmap bitmapForAnimation) {
      this.bitmapForAnimation = bitmapForAnimation;
   }

   /**
    * postInvalidate lets callers off the UI thread request the redraw.
    */
   public final void setBackColor(int backColor) {
      this.backColor = backColor;
      this.postInvalidate();
   }

   /**
    * Returns null when no image is set, after the data object has already been filled.
    */
   public final IMGImageData getCutOutData() {
      IMGImageData data = new IMGImageData();
      data.setCutOutBackColor(this.backColor);
      data.setViewId(this.viewId);
      data.setPathList(this.paths);
      Bitmap originBitmap = this.getBitmap();
      if (originBitmap == null) {
         return null;
      } else {
         Bitmap alphaBitmap2 = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas cv = new Canvas(alphaBitmap2);
         int color = this.backColor;
         // With backColor -1000000 the new ARGB_8888 bitmap stays fully transparent; any other
         // value fills it.
         if (color != -1000000) {
            cv.drawColor(color);
         }

         data.setObjectBitmap(alphaBitmap2);
         data.setUseHardNess(this.hardnessEnabled);
         data.setAlphaBitmap((Bitmap)null);
         return data;
      }
   }

   public final long getCutOutViewId() {
      return this.viewId;
   }

   public final void setCutOutViewId(long viewId) {
      this.viewId = viewId;
   }

   public final DrawType getDrawType() {
      return this.drawType;
   }

   /**
    * drawType is stored first so updateMaskFilter computes the blur from the new tool's width.
    */
   public final void setDrawTypeWithInvalidate(DrawType drawType) {
         this.drawType = drawType;

         try {
            new Canvas(this.getOriginAlphaBitmap());
         } catch (Exception e) {
            // getOriginAlphaBitmap always throws, so the paint setup runs here
            e.printStackTrace();
            this.setDrawTypePaint(drawType);
            this.updateMaskFilter();
            this.postInvalidate();
         }

   }

   /**
    * Builds a fresh PaintProperty on each call, so changing it affects the view only once it is
    * passed back to a setter.
    */
   public final PaintProperty getHardNessAndSize() {
      PaintProperty property = new PaintProperty();
      property.hardness = this.hardness;
      property.size = this.size;
      property.opacity = this.opacity;
      property.feather = this.feather;
      property.eraserSize = this.eraserSize;
      property.penSize = this.penSize;
      return property;
   }

   /**
    * Same steps and order as setPaintProperty.
    */
   public final void setPathAndHardLess(PaintProperty paintProperty) {
      this.hardness = paintProperty.hardness;
      this.size = paintProperty.size;
      this.eraserSize = paintProperty.eraserSize;
      this.penSize = paintProperty.penSize;
      this.opacity = paintProperty.opacity;
      this.feather = paintProperty.feather;
      if (paintProperty.opacity < 100) {
         this.hardnessEnabled = true;
      }

      onScaleChanged(getScale());
      this.updateStrokeWidths();
      this.updateMaskFilter();
      this.postInvalidate();
   }

   public final PaintProperty getPaintProperty() {
      PaintProperty property = new PaintProperty();
      property.hardness = this.hardness;
      property.size = this.size;
      property.opacity = this.opacity;
      property.feather = this.feather;
      property.eraserSize = this.eraserSize;
      property.penSize = this.penSize;
      return property;
   }

   /**
    * Only the width and height of the argument are used; the view shows a new ALPHA_8 bitmap of
    * that size, not its pixels.
    */
   public final void setTransparentBitmap(Bitmap bitmap) {
      Bitmap transparent = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
      this.setImage(transparent);
   }

   /**
    * After the base class draws, this caches the frame and matrix. A null matrix returns early and
    * leaves a pending scale update for a later draw. Any Throwable is printed and not rethrown.
    */
   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      try {
         this.visibleFrame = this.getBitmapVisibleFrame();
         if (this.originalVisibleFrame == null) {
            this.originalVisibleFrame = this.getBitmapOriginalVisibleFrame();
         }

         Matrix matrix = this.getCurrentMatrix();
         this.currentMatrix2 = matrix;
         if (matrix == null) {
            return;
         }

         if (this.needsScaleUpdate) {
            this.onScaleChanged(this.getScale());
            this.needsScaleUpdate = false;
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public void setShowSizeCircle(boolean visibility) {
   }

   /**
    * Both rects are built once, on the first measure, so later margin changes do not move them.
    * toolbarRect is a square of side 2*margin at the top right of the screen width; with screen
    * 1080 and margin 40 it spans 1000..1080 by 0..80.
    */
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if (this.toolbarRect == null) {
         this.toolbarRect = new RectF();
         toolbarRect.left = DensityUtils.getScreenWidth(getContext()) - margin * 2;
         toolbarRect.top = 0;
         toolbarRect.right = DensityUtils.getScreenWidth(getContext());
         toolbarRect.bottom = margin * 2;
      }

      if (this.cornerRect == null) {
         this.cornerRect = new RectF();
         this.cornerRect.left = 0.0F;
         this.cornerRect.top = 0.0F;
         // The chained assignment sets right and then bottom to 2*margin, making a square at the
         // top left.
         this.cornerRect.bottom = cornerRect.right = margin * 2;
      }

   }

   /**
    * If the base handler throws, the error is printed and the same event is dispatched once more;
    * a second throw propagates.
    */
   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      boolean result = false;
      try {
         result = super.onTouchEvent(event);
      } catch (Throwable e) {
         e.printStackTrace();
         result = super.onTouchEvent(event);
      }

       return result;
   }

   public void setLeft(boolean isLeft) {
   }

   public void setShowBitmapCallBack(DoodleImageView.BitmapReadyListener observer) {
   }

   public void setRestore(boolean needRestore) {
   }

   /**
    * shutdownNow interrupts running tasks and drops queued ones; an exception while stopping is
    * printed.
    */
   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      ExecutorService service = this.executor;
      if (service != null) {
         try {
            if (!service.isShutdown()) {
               service.shutdownNow();
            }
         } catch (Exception e) {
               e.printStackTrace();
         }
      }

   }

   /**
    * Widths are dp sizes in pixels divided by the scale, so strokes keep their on-screen size. For
    * example, penSize 50 at 3 px per dp and scale 2 gives 75. Scales at or below getInitScale are
    * clamped to it, which also resets size, hardness and margin.
    */
   @Override
   public final void onScaleChanged(float newScale) {
      float scale = newScale;
      if (newScale <= this.getInitScale()) {
         scale = this.getInitScale();
         this.size = DensityUtils.dpToPx(getContext(), this.penSize);
         this.hardness = DensityUtils.dpToPx(getContext(), this.eraserSize);
         this.margin = DensityUtils.dpToPx(getContext(), this.defaultSize);
      }

      penPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), this.penSize) / scale);
      eraserPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), this.eraserSize) / scale);
      this.baseStrokeWidth = 3.0F / scale;
      guidePaint.setStrokeWidth(baseStrokeWidth);
      this.updateMaskFilter();
   }

   public DoodleImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
