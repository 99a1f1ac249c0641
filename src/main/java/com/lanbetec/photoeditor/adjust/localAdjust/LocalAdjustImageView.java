package com.lanbetec.photoeditor.adjust.localAdjust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;

/**
 * Shows the photo for local adjusting on a {@link SubsamplingScaleImageView}, which fits the bitmap
 * into the view and zooms and moves it; the adjust points ({@link ShapeState}) are drawn over it at
 * their place on the bitmap. A tap on a point selects it.
 */
public class LocalAdjustImageView extends SubsamplingScaleImageView {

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

    private final float density;
    private final Paint pointFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean rendered;
    private boolean showTrip;
    private final GestureDetector tapDetector;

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
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ShapeState hit = pointsEnabled && !fixArrange ? shapeAt(e.getX(), e.getY()) : null;
                if (hit != null) {
                    select(hit);
                }
                return hit != null;
            }
        });
    }

    public void setFixArrange(boolean arrange) {
        fixArrange = arrange;
        invalidate();
    }

    /** Back to the plain state: the fitted bitmap with no zoom and no point selected. */
    public void t() {
        reset(false);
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

    /** The bitmap shown, as drawn now. */
    public Bitmap getImage() {
        return getCurrentBitmap();
    }

    /** Selects shape: it alone is marked selected, and its id becomes the selected id. */
    public void select(ShapeState shape) {
        for (ShapeState s : shapes) {
            s.selected = s == shape;
        }
        selectedId = shape.id;
        invalidate();
    }

    /** The view position of shape: its place relative to the bitmap, mapped to this view. */
    private float[] pointOf(ShapeState shape) {
        float[] point = {shape.relativeXRatio * getSWidth(), shape.relativeYRatio * getSHeight()};
        getCurrentMatrix().mapPoints(point);
        return point;
    }

    private float pointRadius(ShapeState shape) {
        return shape.dotRadius > 0 ? shape.dotRadius : 8f * density;
    }

    private ShapeState shapeAt(float x, float y) {
        if (getSWidth() == 0 || getSHeight() == 0) {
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
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getSWidth() == 0 || getSHeight() == 0) {
            return;
        }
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

    /** A tap on a point selects it; every other touch zooms and moves the bitmap as before. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean tapped = tapDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || tapped;
    }
}
