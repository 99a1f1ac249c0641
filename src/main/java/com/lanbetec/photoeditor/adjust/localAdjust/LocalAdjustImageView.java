package com.lanbetec.photoeditor.adjust.localAdjust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * Shows the photo for local adjusting: the bitmap is fitted into the view and can be zoomed with
 * two fingers and moved with one, and the adjust points ({@link ShapeState}) are drawn over it at
 * their place on the bitmap. A tap on a point selects it. getBitmapVisibleFrame gives where the
 * bitmap is drawn, so that views laid over it can follow it.
 */
public class LocalAdjustImageView extends View {

    /** Told when adjust points are removed. */
    public interface ShapeListener {
        void onShapeRemoved(ShapeState shape);

        void onAllShapesRemoved();
    }

    public static final float MAX_SCALE = 5f;

    /** The adjust points over the photo, in the order they were added. */
    public ArrayList<ShapeState> shapes = new ArrayList<>();
    /** The id of the selected point; -1 when none is selected. */
    public long selectedId = -1L;
    public ShapeListener shapeListener;
    /** The value popup of the selected point, when one is open. */
    public PopupWindow popup;
    /** Whether the adjust points are drawn and can be tapped. */
    public boolean pointsEnabled = true;
    /** Set while the view is back in its plain state, with the zoom and selection cleared. */
    public boolean restNormal;
    /** Set while the fix-range points are being arranged; a tap then does not select a point. */
    public boolean fixArrange;

    private Bitmap bitmap;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF visibleFrame = new RectF();
    private final float density;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint pointFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean jumpReset = true;
    private float minScaleFactor = 1f;
    private boolean rendered;
    private boolean showTrip;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public LocalAdjustImageView(Context context) {
        this(context, null);
    }

    public LocalAdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        pointFill.setStyle(Paint.Style.FILL);
        pointRing.setStyle(Paint.Style.STROKE);
        pointRing.setColor(Color.WHITE);
        pointRing.setStrokeWidth(2f * density);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12f * density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scaleDetector.isInProgress()) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ShapeState hit = pointsEnabled && !fixArrange ? shapeAt(e.getX(), e.getY()) : null;
                if (hit != null) {
                    select(hit);
                }
                return hit != null;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                userMatrix.reset();
                invalidate();
                return true;
            }
        });
    }

    /** Shows bitmap fitted into the view; the zoom is reset unless setJumpReset(false) was called. */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (jumpReset) {
            userMatrix.reset();
        }
        updateBaseMatrix();
        invalidate();
    }

    /** Whether a new image resets the zoom (true) or keeps the current one (false). */
    public void setJumpReset(boolean reset) {
        jumpReset = reset;
    }

    /** The smallest zoom, relative to the fitted bitmap; below 1 the bitmap can be made smaller. */
    public void setMinScaleFactor(float factor) {
        minScaleFactor = factor;
    }

    public void setFixArrange(boolean arrange) {
        fixArrange = arrange;
        invalidate();
    }

    /** Back to the plain state: the fitted bitmap with no zoom and no point selected. */
    public void t() {
        userMatrix.reset();
        selectedId = -1L;
        for (ShapeState s : shapes) {
            s.selected = false;
        }
        invalidate();
    }

    /** True once the bitmap has been drawn. */
    public boolean isRendered() {
        return rendered;
    }

    /** Whether the value of the selected point is shown next to it. */
    public boolean isShowTrip() {
        return showTrip;
    }

    public void setShowTrip(boolean show) {
        showTrip = show;
        invalidate();
    }

    /** The typeface of the value shown next to the selected point. */
    public void setTypeFace(Typeface typeface) {
        labelPaint.setTypeface(typeface);
        invalidate();
    }

    public PopupWindow getPopupWindow() {
        return popup;
    }

    public Bitmap getImage() {
        return bitmap;
    }

    /** Where the bitmap is drawn in this view, after fitting and zoom; null without a bitmap. */
    public RectF getBitmapVisibleFrame() {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        visibleFrame.set(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        getCurrentMatrix().mapRect(visibleFrame);
        return new RectF(visibleFrame);
    }

    /** The matrix that maps bitmap pixels to this view. */
    public Matrix getCurrentMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        return drawMatrix;
    }

    /** Selects shape: it alone is marked selected, and its id becomes the selected id. */
    public void select(ShapeState shape) {
        for (ShapeState s : shapes) {
            s.selected = s == shape;
        }
        selectedId = shape.id;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    private float userScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = userScale();
        float target = Math.max(minScaleFactor, Math.min(MAX_SCALE, scale * factor));
        userMatrix.postScale(target / scale, target / scale, focusX, focusY);
        keepInside();
        invalidate();
    }

    /** Keeps the zoomed bitmap covering the place the fitted bitmap had, so it cannot be lost. */
    private void keepInside() {
        RectF frame = getBitmapVisibleFrame();
        if (frame == null) {
            return;
        }
        RectF fitted = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        baseMatrix.mapRect(fitted);
        float dx = 0f;
        float dy = 0f;
        if (userScale() < 1f) {
            userMatrix.postTranslate(fitted.centerX() - frame.centerX(), fitted.centerY() - frame.centerY());
            return;
        }
        if (frame.width() <= fitted.width()) {
            dx = fitted.centerX() - frame.centerX();
        } else if (frame.left > fitted.left) {
            dx = fitted.left - frame.left;
        } else if (frame.right < fitted.right) {
            dx = fitted.right - frame.right;
        }
        if (frame.height() <= fitted.height()) {
            dy = fitted.centerY() - frame.centerY();
        } else if (frame.top > fitted.top) {
            dy = fitted.top - frame.top;
        } else if (frame.bottom < fitted.bottom) {
            dy = fitted.bottom - frame.bottom;
        }
        userMatrix.postTranslate(dx, dy);
    }

    /** The view position of shape: its place relative to the bitmap, mapped to this view. */
    private float[] pointOf(ShapeState shape) {
        float[] point = {shape.relativeXRatio * bitmap.getWidth(), shape.relativeYRatio * bitmap.getHeight()};
        getCurrentMatrix().mapPoints(point);
        return point;
    }

    private float pointRadius(ShapeState shape) {
        return shape.dotRadius > 0 ? shape.dotRadius : 8f * density;
    }

    private ShapeState shapeAt(float x, float y) {
        if (bitmap == null) {
            return null;
        }
        ShapeState best = null;
        float bestDistance = Float.MAX_VALUE;
        for (ShapeState shape : shapes) {
            float[] p = pointOf(shape);
            float distance = (float) Math.hypot(p[0] - x, p[1] - y);
            if (distance <= pointRadius(shape) + 12f * density && distance < bestDistance) {
                best = shape;
                bestDistance = distance;
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, getCurrentMatrix(), bitmapPaint);
        rendered = true;
        if (!pointsEnabled) {
            return;
        }
        for (ShapeState shape : shapes) {
            float[] p = pointOf(shape);
            float radius = pointRadius(shape);
            pointFill.setColor(shape.id == selectedId ? 0xFF4C6FFF : 0x99000000);
            canvas.drawCircle(p[0], p[1], radius, pointFill);
            canvas.drawCircle(p[0], p[1], radius, pointRing);
            if (showTrip && shape.id == selectedId) {
                canvas.drawText(String.valueOf(shape.partRangeProgress), p[0], p[1] - radius - 6f * density, labelPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }
}
