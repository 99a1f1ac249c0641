/*
 * Draws an editable tone curve over a 4x4 grid and turns touches into control-point edits for one
 * of four channels. Each channel keeps its control points in view pixels, and curPoints aliases
 * the active channel's list, so touch edits write straight into that list. normalizePoints and
 * toCurvePoint convert to the unit square, with (0,0) at the bottom-left of the padded area.
 * onMeasure must run before points are created or normalized, because offsetX, offsetY and the
 * sizes come from it. A redraw interpolates the points with Catmull-Rom, builds a Path via
 * buildPath and reports pending edits through onCurveUpdated, while touch handling reports
 * selection, insertion and moves as they happen.
 */
package com.lanbetec.photoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.lanbetec.photoeditor.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ToneCurveView extends View {

    /**
     * Callbacks fired from onTouchEvent and onDraw. Points passed to onPointMoved are normalized
     * to 0–1 by toCurvePoint, and the boolean is true when a DOWN inserted the point or while
     * dragging, and false on release.
     */
    public interface CurveChangeListener {
        void onPointMoved(PointF point, boolean isNewPoint);
        void onPointLimitReached();
        void onTouchStart();
        void onTouchEnd(boolean changed);
        void onCurveUpdated();
    }

    /**
     * Colours for the frame and grid lines, the identity diagonal, the selected point in the RGB
     * channel, and the curve of each channel as picked by setCurveType.
     */
    public static final int gridColor = Color.parseColor("#80ffffff");
    public static final int diagonalColor = Color.parseColor("#80BAC8DC");
    public static final int rgbAccentColor = Color.parseColor("#FF2645");
    public static final int whiteColor = Color.parseColor("#ffffff");
    public static final int redColor = Color.parseColor("#FF3938");
    public static final int greenColor = Color.parseColor("#67E332");
    public static final int blueColor = Color.parseColor("#3781FC");
    /**
     * Half-size of the square hit box around a point on DOWN, and the smallest x gap kept between
     * neighbouring points when inserting or dragging.
     */
    public final float touchSlop;
    /**
     * Position of the last DOWN; MOVE compares against it to decide whether the gesture has gone
     * more than 10 px.
     */
    public float downX;
    public float downY;
    /**
     * Inset of the drawing area from every edge; it also sets the point radius (padding/2) and the
     * vertical tolerance for inserting a point on the curve.
     */
    public final float padding;
    public int viewWidth;
    public int viewHeight;
    /**
     * Pixel position of the normalized origin (0,0), the bottom-left of the padded area, set in
     * onMeasure.
     */
    public float offsetY;
    public float offsetX;
    public final float thinStroke;
    public final float thickStroke;
    /**
     * Width of the white ring left around the coloured fill of a selected point.
     */
    public final float pointInset;
    /**
     * Active channel: 0 RGB composite, 1 red, 2 green, 3 blue, as mapped in getCurPointList.
     */
    public int curveType;
    public int curveColor = Color.parseColor("#ffffff");
    /**
     * Scratch path reused by drawCurve for the faint per-channel overlays.
     */
    public Path path = new Path();
    public final Paint curvePaint;
    public final Paint thinStrokePaint;
    public final Paint gridPaint;
    public final Paint pointPaint;
    /**
     * Path of the active curve, created on the first draw and reset on later ones.
     */
    public Path curvePath;
    public CurveChangeListener listener;
    /**
     * Position of the point hit on DOWN; UP and CANCEL compare the selected point with it to
     * report whether it moved.
     */
    public final PointF touchPoint = new PointF();
    /**
     * Control points of each channel in view pixel coordinates. The list objects are final, so
     * curPoints can alias one of them and the setters replace contents in place.
     */
    public final ArrayList<PointF> rgbPoints = new ArrayList<>();
    public final ArrayList<PointF> redPoints = new ArrayList<>();
    public final ArrayList<PointF> greenPoints = new ArrayList<>();
    public final ArrayList<PointF> bluePoints = new ArrayList<>();
    /**
     * After resetCurPoints this is the active channel's list itself, not a copy, so edits here
     * change that channel.
     */
    public ArrayList<PointF> curPoints = new ArrayList<>();
    /**
     * Set by touch edits and cleared by onDraw once it has called onCurveUpdated.
     */
    public boolean pointsChanged = false;
    /**
     * True until the first onDraw, which clears it without notifying the listener.
     */
    public boolean needsInit = true;
    /**
     * Index into curPoints of the point being dragged, or -1 when none is selected.
     */
    public int selectedIndex = -1;
    public int insertIndex = -1;
    /**
     * Latches true once a MOVE is more than 10 px from the DOWN position; only after that does
     * dragging change points.
     */
    public boolean moved = false;

    /**
     * Sizes are converted from dp so they scale with screen density; the view sizes are still zero
     * here and are set in onMeasure.
     */
    public ToneCurveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        touchSlop = Utils.INSTANCE.dpToPx(context, 16.0f);
        padding = Utils.INSTANCE.dpToPx(context, 14.0f);
        thinStroke = Utils.INSTANCE.dpToPx(context, 1.0f);
        thickStroke = Utils.INSTANCE.dpToPx(context, 2.0f);
        pointInset = Utils.INSTANCE.dpToPx(context, 2.4f);

        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setStrokeWidth(thickStroke);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setFilterBitmap(true);
        curvePaint.setDither(true);

        thinStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thinStrokePaint.setStrokeWidth(thinStroke);
        thinStrokePaint.setStyle(Paint.Style.STROKE);
        thinStrokePaint.setFilterBitmap(true);
        thinStrokePaint.setDither(true);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeWidth(thinStroke);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setFilterBitmap(true);
        gridPaint.setDither(true);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);

        new RectF(padding, padding, viewWidth - padding, viewHeight - padding);
    }

    // Maps normalized (x, y) pairs to view coordinates; the curve is extended flat to the left and right edges.
    public final void buildPath(Path path, ArrayList<Float> pointList) {
        // Each pair (x, y) becomes (padding + width*x, padding + height*(1 - y)), which flips y so
        // that 1 is at the top. For example, with a 300x300 view and padding 14, (0.5, 0.25) maps
        // to (150, 218). Points are appended without resetting the path, so callers reset it
        // first. A single pair takes only the first-point branch, and an empty list adds nothing.
        for (int i = 0; i < pointList.size() / 2; i++) {
            float width = (float) viewWidth - 2 * padding;
            float height = (float) viewHeight - 2 * padding;
            if (i == 0) {
                float startX = padding + width * pointList.get(0);
                // If the first point lies right of the left edge, a flat line from the left edge
                // at its height is drawn first, so the curve spans the full width.
                if (startX > padding) {
                    path.moveTo(padding, padding + height * (1.0f - pointList.get(1)));
                    path.lineTo(padding + width * pointList.get(0), padding + height * (1.0f - pointList.get(1)));
                } else {
                    path.moveTo(padding + width * pointList.get(0), padding + height * (1.0f - pointList.get(1)));
                }
            } else if (i == pointList.size() / 2 - 1) {
                float endX = padding + width * pointList.get(2 * i);
                if (endX < (float) viewWidth - padding) {
                    // The last point joins the lineTo chain, then a flat segment runs from it to
                    // the right edge at its own height.
                    path.lineTo(padding + width * pointList.get(2 * i), padding + height * (1.0f - pointList.get(1 + 2 * i)));
                    path.lineTo((float) viewWidth - padding, padding + height * (1.0f - pointList.get(1 + 2 * i)));
                } else {
                    path.lineTo(padding + width * pointList.get(2 * i), padding + height * (1.0f - pointList.get(1 + 2 * i)));
                }
            } else {
                path.lineTo(padding + width * pointList.get(2 * i), padding + height * (1.0f - pointList.get(1 + 2 * i)));
            }
        }
    }

    /**
     * Reuses the shared path field for each overlay, so successive calls overwrite it; the thin
     * stroke paint takes the given colour.
     */
    public final void drawCurve(Canvas canvas, ArrayList<Float> pointList, int color) {
        Path path = this.path;
        if (path == null) {
            this.path = new Path();
        } else {
            path.reset();
        }
        buildPath(this.path, pointList);
        thinStrokePaint.setColor(color);
        canvas.drawPath(this.path, thinStrokePaint);
    }

    /**
     * Inverts the pixel mapping and clamps both axes to [0, 1]. For example, with a 300 px view
     * and padding 14, a touch at x = 150 gives (150 - 14) / 272 = 0.5, and a touch left of the
     * padding clamps to 0.
     */
    public final PointF toCurvePoint(float screenX, float screenY) {
        int viewX = viewWidth;
        float width$1 = ((screenX - offsetX) / ((float) viewX - 2 * padding));
        viewX = viewHeight;
        PointF pointF = new PointF(width$1, (offsetY - screenY) / ((float) viewX - 2 * padding));
        if (pointF.x < 0.0f) {
            pointF.x = 0.0f;
        }
        if (pointF.x > 1.0f) {
            pointF.x = 1.0f;
        }
        if (pointF.y < 0.0f) {
            pointF.y = 0.0f;
        }
        if (pointF.y > 1.0f) {
            pointF.y = 1.0f;
        }
        return pointF;
    }

    // Catmull-Rom interpolation between the normalized control points, 50 steps per segment.
    public final ArrayList<Float> interpolate(PointF[] pointsArray) {
        // This may reset curPoints to the default pair when the active list has fewer than two
        // points, but it does not change pointsArray, which the caller already built.
        if (needsDefaults()) {
            resetCurPoints();
        }

        List<PointF> pointsList = Arrays.asList(pointsArray);
        ArrayList<PointF> arrayList = new ArrayList<>(pointsList);
        // Phantom end points just outside [0,1] copy the first and last heights, giving the outer
        // segments a level neighbour. The array must hold at least one point; with exactly one,
        // the loop below runs zero times and the result is empty.
        arrayList.add(0, new PointF(-0.001f, pointsArray[0].y));
        arrayList.add(new PointF(1.001f, pointsArray[pointsArray.length - 1].y));
        ArrayList<Float> pointList = new ArrayList<>();
        // Segment i runs from control point c to d, with b and e as outer neighbours. n control
        // points give n - 1 segments, each yielding up to 49 samples plus its end point d, so two
        // points give at most 100 floats. The first control point itself is never appended, so the
        // output starts at the first sample.
        for (int i = 1; i < arrayList.size() - 2; i++) {
            float bx = arrayList.get(i - 1).x;
            float by = arrayList.get(i - 1).y;
            float cx = arrayList.get(i).x;
            float cy = arrayList.get(i).y;
            float dx = arrayList.get(i + 1).x;
            float dy = arrayList.get(i + 1).y;
            float ex = arrayList.get(i + 2).x;
            float ey = arrayList.get(i + 2).y;
            // t goes from 0.02 to 0.98 in steps of 0.02; t = 0 and t = 1 are skipped because they
            // equal c and d.
            for (int step = 1; step < 50; step++) {
                float t = ((float) step) * 0.02f;
                float t2 = t * t;
                float t3 = t2 * t;
                // Catmull-Rom form 0.5 * (2c + (d - b)t + (2b - 5c + 4d - e)t² + (3c - b - 3d +
                // e)t³), applied to x and y separately.
                float x = ((cx * 3.0f - bx - dx * 3.0f + ex) * t3
                        + ((dx * 4.0f + (bx * 2.0f - cx * 5.0f) - ex) * t2 + ((dx - bx) * t + cx * 2.0f))) * 0.5f;
                float y = ((cy * 3.0f - by - 3.0f * dy + ey) * t3
                        + ((4.0f * dy + (2.0f * by - 5.0f * cy) - ey) * t2 + ((dy - by) * t + cy * 2.0f))) * 0.5f;
                // Overshoot above or below the plot is clamped to the unit range, in y only.
                if (y < 0.0f) {
                    y = 0.0f;
                } else if (y > 1.0f) {
                    y = 1.0f;
                }
                // Samples whose x strays outside the outer neighbours b..e are dropped rather than
                // clamped.
                if (x > bx && x < ex) {
                    pointList.add(x);
                    pointList.add(y);
                }
            }
            pointList.add(dx);
            pointList.add(dy);
        }
        return pointList;
    }

    /**
     * True only when selectedIndex names an existing point; -1 or a stale index gives false.
     */
    public final boolean hasSelection() {
        return selectedIndex >= 0 && selectedIndex < curPoints.size();
    }

    public final boolean isAtMinPoints() {
        return curPoints.size() <= 2;
    }

    public PointF[] getBluePoints() {
        return normalizePoints(bluePoints);
    }

    public int getCurCurveType() {
        return curveType;
    }

    /**
     * Maps curveType to its channel list; any other type gives null.
     */
    public ArrayList<PointF> getCurPointList() {
        int type = curveType;
        if (type == 0) {
            return rgbPoints;
        }
        if (type == 1) {
            return redPoints;
        }
        if (type == 2) {
            return greenPoints;
        }
        if (type == 3) {
            return bluePoints;
        }
        return null;
    }

    public ArrayList<PointF> getCurPoints() {
        return curPoints;
    }

    public PointF[] getGreenPoints() {
        return normalizePoints(greenPoints);
    }

    public ArrayList<PointF> getPointsBlue() {
        return bluePoints;
    }

    public ArrayList<PointF> getPointsGreen() {
        return greenPoints;
    }

    public ArrayList<PointF> getPointsRGB() {
        return rgbPoints;
    }

    public ArrayList<PointF> getPointsRed() {
        return redPoints;
    }

    public PointF[] getRedPoints() {
        return normalizePoints(redPoints);
    }

    public PointF[] getRgbCompositePoints() {
        return normalizePoints(rgbPoints);
    }

    /**
     * A null curPoints is replaced with an empty list, so callers can use curPoints afterwards.
     * True means fewer than two points remain.
     */
    public final boolean needsDefaults() {
        ArrayList<PointF> points = curPoints;
        if (points == null) {
            curPoints = new ArrayList<>();
            return true;
        }
        return points.size() < 2;
    }

    /**
     * Same conversion as normalizePoints, but applied to curPoints. For example, with a 300
     * px-high view and padding 14, offsetY is 286, so y = 14 maps to (286 - 14) / 272 = 1. Results
     * are not clamped, and an empty list gives null.
     */
    public final PointF[] getNormalizedCurPoints() {
        ArrayList<PointF> points = curPoints;

        if (points == null || points.isEmpty()) {
            return null;
        }
        int size = curPoints.size();
        PointF[] result = new PointF[size];
        for (int i = 0; i < size; i++) {
            PointF pointF = curPoints.get(i);
            float width = ((float) viewWidth - 2 * padding);
            float height = ((float) viewHeight - 2 * padding);
            result[i] = new PointF((pointF.x - offsetX) / width, (offsetY - pointF.y) / height);
        }
        return result;
    }

    /**
     * Converts a channel's pixel points to the unit square without clamping; onDraw skips a
     * channel's overlay when this returns null.
     */
    public final PointF[] normalizePoints(ArrayList<PointF> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        int size = points.size();
        PointF[] result = new PointF[size];
        for (int i = 0; i < size; i++) {
            PointF pointF = points.get(i);
            float width = ((float) viewWidth - 2 * padding);
            float height = ((float) viewHeight - 2 * padding);
            result[i] = new PointF((pointF.x - offsetX) / width, (offsetY - pointF.y) / height);
        }
        return result;
    }

    public void setOnChangedListener(CurveChangeListener curveChangeListener) {
        this.listener = curveChangeListener;
    }

    /**
     * Replaces the contents rather than the list object, so a curPoints alias of this channel sees
     * the new points; null is ignored. Points are treated as view pixels, like touch edits.
     */
    public void setPointsBlue(List<PointF> list) {
        if (null != list) {
            bluePoints.clear();
            bluePoints.addAll(list);
        }
    }

    public void setPointsGreen(List<PointF> list) {
        if (null != list) {
            greenPoints.clear();
            greenPoints.addAll(list);
        }
    }

    public void setPointsRGB(List<PointF> list) {
        if (null != list) {
            rgbPoints.clear();
            rgbPoints.addAll(list);
        }
    }

    public void setPointsRed(List<PointF> list) {
        if (null != list) {
            redPoints.clear();
            redPoints.addAll(list);
        }
    }

    /**
     * Only clears the selection and sets the colour until the view has a size, because default points
     * depend on viewWidth and viewHeight.
     */
    public final void applyColor(int color) {
        selectedIndex = -1;
        curveColor = color;
        curvePaint.setColor(color);
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        resetCurPoints();
        invalidate();
    }

    /**
     * Values outside 0–3 only set curveType, leaving the colour and curPoints as they were.
     */
    public final void setCurveType(int i) {
        curveType = i;
        if (i == 0) {
            applyColor(whiteColor);
        } else if (i == 1) {
            applyColor(redColor);
        } else if (i == 2) {
            applyColor(greenColor);
        } else if (i == 3) {
            applyColor(blueColor);
        }
    }

    // Switches to the point list of the current channel and fills in the identity curve if it has too few points.
    public final void resetCurPoints() {
        // An unknown curveType yields null here, and needsDefaults then gives curPoints a new list
        // tied to no channel.
        curPoints = getCurPointList();
        if (needsDefaults()) {
            // The default pair is the bottom-left and top-right corners of the padded area,
            // normalized (0,0) and (1,1), which is the identity curve.
            curPoints.clear();
            curPoints.add(new PointF(padding, viewHeight - padding));
            curPoints.add(new PointF(viewWidth - padding, padding));
        }
    }

    /**
     * Draws, in order, the frame and 4x4 grid, the identity diagonal, the active curve,
     * translucent overlays of each channel with more than two points, and the control points.
     * Nothing is drawn until onMeasure has set a width.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.viewWidth == 0) {
            return;
        }
        gridPaint.setColor(gridColor);
        RectF rectF = new RectF(this.padding, this.padding, (float) this.viewWidth - this.padding, (float) this.viewHeight - this.padding);
        canvas.drawRect(rectF, gridPaint);
        // Three inner lines each way split the frame into four equal cells.
        float cellWidth = rectF.width() / 4.0f;
        float cellHeight = rectF.height() / 4.0f;

        float startY = this.padding;
        float endY = startY + rectF.height();
        for (int i = 1; i < 4; i++) {
            float stopX = this.padding + (i * cellWidth);
            canvas.drawLine(stopX, startY, stopX, endY, gridPaint);
        }
        float startX = this.padding;
        float endX = startX + rectF.width();
        for (int j = 1; j < 4; j++) {
            float stopY = this.padding + (j * cellHeight);
            canvas.drawLine(startX, stopY, endX, stopY, gridPaint);
        }

        Path diagonalPath = new Path();
        diagonalPath.moveTo(this.padding, this.viewHeight - this.padding);
        diagonalPath.lineTo((float) this.viewWidth - this.padding, this.padding);
        gridPaint.setColor(diagonalColor);
        canvas.drawPath(diagonalPath, gridPaint);

        // Restores the default pair if the active list has been emptied or cut below two, so
        // interpolation below gets at least two points.
        if (needsDefaults()) {
            resetCurPoints();
        }

        ArrayList<Float> curvePoints = interpolate(getNormalizedCurPoints());
        if (curvePath == null) {
            curvePath = new Path();
        } else {
            curvePath.reset();
        }
        buildPath(curvePath, curvePoints);
        curvePaint.setColor(curveColor);

        canvas.drawPath(curvePath, curvePaint);

        // The overlays include the active channel too, and are skipped for any channel with at
        // most two points.
        PointF[] rgbArr = getRgbCompositePoints();
        if (rgbArr != null && rgbArr.length > 2) {
            drawCurve(canvas, interpolate(getRgbCompositePoints()), Color.parseColor("#80FFFFFF"));
        }
        PointF[] redArr = getRedPoints();
        if (redArr != null && redArr.length > 2) {
            drawCurve(canvas, interpolate(getRedPoints()), Color.parseColor("#80FF3938"));
        }
        PointF[] greenArr = getGreenPoints();
        if (greenArr != null && greenArr.length > 2) {
            drawCurve(canvas, interpolate(getGreenPoints()), Color.parseColor("#8067E332"));
        }
        PointF[] blueArr = getBluePoints();
        if (blueArr != null && blueArr.length > 2) {
            drawCurve(canvas, interpolate(getBluePoints()), Color.parseColor("#803781FC"));
        }

        // Every point gets a white disc of radius padding/2. The selected one also gets an inner
        // fill, in the accent colour for RGB or the channel colour otherwise, leaving a ring
        // pointInset wide.
        for (int index = 0; index < curPoints.size(); index++) {
            PointF point = curPoints.get(index);
            pointPaint.setColor(whiteColor);
            canvas.drawCircle(point.x, point.y, padding / 2.0f, pointPaint);
            if (selectedIndex != -1 && index == selectedIndex) {
                pointPaint.setStyle(Paint.Style.FILL);
                if (curveType == 0) {
                    pointPaint.setColor(rgbAccentColor);
                } else {
                    pointPaint.setColor(curveColor);
                }
                canvas.drawCircle(point.x, point.y, padding / 2 - pointInset, pointPaint);
            }
        }
        // Draw the selected point again so it stays on top.
        if (selectedIndex >= 0 && selectedIndex <= curPoints.size() - 1) {
            PointF currentPoint = curPoints.get(selectedIndex);

            pointPaint.setColor(whiteColor);
            canvas.drawCircle(currentPoint.x, currentPoint.y, padding / 2, pointPaint);
            pointPaint.setStyle(Paint.Style.FILL);
            if (curveType == 0) {
                pointPaint.setColor(rgbAccentColor);
            } else {
                pointPaint.setColor(curveColor);
            }

            canvas.drawCircle(currentPoint.x, currentPoint.y, padding / 2 - pointInset, pointPaint);
        }

        // The first draw only clears needsInit. Later draws fire onCurveUpdated once per batch of
        // edits, because pointsChanged is cleared here. Edits made with no listener stay pending
        // until one is set and a draw follows.
        if (listener != null && !needsInit) {
            if (pointsChanged) {
                pointsChanged = false;
                getNormalizedCurPoints();
                listener.onCurveUpdated();
            }
        } else if (needsInit) {
            needsInit = false;
        }
    }

    /**
     * Uses the spec sizes as given, whatever the measure mode, and fixes the normalized origin at
     * the bottom-left of the padded area.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        offsetX = padding;
        float height = (float) viewHeight;
        float inset = this.padding;
        offsetY = height - inset;
        setMeasuredDimension(viewWidth, viewHeight);
        new RectF(this.padding, this.padding, (float) this.viewWidth - this.padding, (float) this.viewHeight - this.padding);
    }

    public static float distance(PointF point, PointF point2) {
        return (float) Math.sqrt(Math.pow(point2.x - point.x, 2.0d) + Math.pow(point2.y - point.y, 2.0d));
    }

    /**
     * The low byte of the action is the masked action: 0 is DOWN, which selects or inserts a
     * point; 2 is MOVE, which drags it; 1 is UP and 3 is CANCEL, which report the end. Returning
     * true for every event keeps the rest of the gesture coming to this view.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        float slop = touchSlop;
        float pad = padding;
        float touchX = motionEvent.getX();
        float touchY = motionEvent.getY();

        int event = motionEvent.getAction() & 255;
        if (event == 0) {
            CurveChangeListener curveChangeListener = this.listener;
            if (curveChangeListener != null) {
                curveChangeListener.onTouchStart();
            }

            pointsChanged = false;
            moved = false;
            insertIndex = -1;
            downX = touchX;
            downY = touchY;
            //  Check if the touch is near an existing point
            ArrayList<PointF> points = curPoints;
            if (!(points == null || points.isEmpty())) {
                int size = curPoints.size();
                int index = -1;
                // The first point in list order whose ±touchSlop box contains the touch wins.
                for (int i = 0; i < size; i++) {
                    PointF point = curPoints.get(i);
                    if (touchX <= point.x + slop && touchX >= point.x - slop && touchY <= point.y + slop && touchY >= point.y - slop) {
                        index = i;
                        break;
                    }
                }
                selectedIndex = index;
            } else {
                selectedIndex = -1;
            }

            if (selectedIndex != -1) {
                // The hit point's starting position is kept, so the end of the gesture can tell
                // whether it moved.
                touchPoint.x = curPoints.get(selectedIndex).x;
                touchPoint.y = curPoints.get(selectedIndex).y;
            } else {
                // New points are added only while there are fewer than 12; at 12 or more, a tap
                // away from the points triggers onPointLimitReached instead.
                if (curPoints.size() < 12) {
                    // Find the gap between two points that the touch falls into
                    int index = -1;
                    // The touch must lie more than touchSlop inside both neighbours' x, so a new
                    // point never lands within touchSlop of an existing one. For example,
                    // neighbours at 100 and 200 with slop 16 accept 116 < x < 184.
                    for (int i2 = 0; i2 < curPoints.size() - 1; i2++) {
                        PointF point2 = curPoints.get(i2 + 1);
                        if (touchX > curPoints.get(i2).x + slop && touchX < point2.x - slop) {
                            index = i2 + 1;
                            break;
                        }
                    }
                    if (index != -1) {
                        PointF findMatchingPointByX;
                        if (curPoints != null && !curPoints.isEmpty()) {
                            float length;
                            Path groundPath = new Path();
                            // The path is built from the current curve in pixels, so PathMeasure
                            // lengths and positions match touch coordinates.
                            buildPath(groundPath, interpolate(getNormalizedCurPoints()));
                            PathMeasure pathMeasure = new PathMeasure(groundPath, false);
                            PointF previous = null;
                            float startLength = 0f;
                            // Start of the search bracket: an estimate of the arc length up to the
                            // last point left of the touch, summed from straight chords between
                            // consecutive points.
                            for (int i = 0; i < curPoints.size(); i++) {
                                PointF next = curPoints.get(i);
                                if (next.x < touchX) {
                                    if (previous != null) {
                                        startLength += distance(previous, next);
                                    }
                                    previous = next;
                                }
                            }
                            float pathLength = pathMeasure.getLength();
                            PointF following = null;
                            // End of the search bracket: the full path length minus the chords
                            // between points right of the touch.
                            for (int i2 = curPoints.size() - 1; i2 >= 0; i2--) {
                                PointF next = curPoints.get(i2);
                                if (next.x > touchX) {
                                    if (following != null) {
                                        pathLength -= distance(following, next);
                                    }
                                    following = next;
                                }
                            }
                            // Binary search along the curve for the point at the touch x
                            PointF findPointOnPath = null;
                            // Bisects on arc length until the bracket is at most 0.1 px, moving
                            // the lower end when the sampled x is left of the touch; the last
                            // sampled position is taken as the curve point under the touch.
                            while (true) {
                                length = pathLength - startLength;
                                if (length <= 0.1f) {
                                    break;
                                }
                                float mid = (pathLength + startLength) / 2f;
                                float[] pos = new float[2];
                                pathMeasure.getPosTan(mid, pos, null);
                                if (pos[0] < touchX) {
                                    startLength = mid;
                                } else {
                                    pathLength = mid;
                                }
                                if (findPointOnPath == null) {
                                    findPointOnPath = new PointF();
                                }
                                findPointOnPath.x = pos[0];
                                findPointOnPath.y = pos[1];
                            }
                            // If the bracket was already that narrow, no sample was taken and the
                            // raw touch is used.
                            if (findPointOnPath != null) {
                                findMatchingPointByX = findPointOnPath;
                            } else {
                                findMatchingPointByX = new PointF(touchX, touchY);
                            }
                        } else {
                            findMatchingPointByX = new PointF(touchX, touchY);
                        }

                        // The new point is inserted at the curve position only when the touch is
                        // within padding of it vertically. For example, with the curve at y = 150
                        // and padding 14, touches from 136 to 164 insert, and others leave nothing
                        // selected.
                        float y = touchY;
                        if (y >= findMatchingPointByX.y - pad) {
                            if (y <= findMatchingPointByX.y + pad) {
                                selectedIndex = index;
                                curPoints.add(index, findMatchingPointByX);
                                pointsChanged = true;
                                CurveChangeListener listener = this.listener;
                                if (listener != null) {
                                    PointF point = toCurvePoint(findMatchingPointByX.x, findMatchingPointByX.y);
                                    listener.onPointMoved(point, true);
                                }
                            }
                        }
                    }
                } else {
                    CurveChangeListener listener = this.listener;
                    if (listener != null) {
                        listener.onPointLimitReached();
                    }
                }
            }
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (event == 1) {
            // changed compares against touchPoint, which DOWN sets only when an existing point was
            // hit; the final normalized position is then reported with false.
            if (this.listener != null && selectedIndex >= 0 && selectedIndex < curPoints.size()) {
                PointF selectedPoint = curPoints.get(selectedIndex);
                this.listener.onTouchEnd(selectedPoint.x != touchPoint.x || selectedPoint.y != touchPoint.y);
                CurveChangeListener endListener = this.listener;
                PointF point = toCurvePoint(selectedPoint.x, selectedPoint.y);
                endListener.onPointMoved(point, false);
            } else {
                CurveChangeListener endListener = this.listener;
                if (endListener != null) {
                    endListener.onTouchEnd(false);
                }

            }
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (event == 2) {
            ArrayList<PointF> points = this.curPoints;
            if (!(points == null || points.isEmpty())) {
                int size = this.curPoints.size();
                // A fixed 10 px threshold, separate from touchSlop, decides whether the gesture
                // counts as a drag; redraws are posted only while the finger is beyond it.
                boolean beyondSlop = Math.abs(touchX - downX) > 10.0f || Math.abs(touchY - downY) > 10.0f;
                if (!this.moved) {
                    this.moved = beyondSlop;
                }
                if (beyondSlop) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                if (this.moved) {
                    int pending = this.insertIndex;
                    if (pending > 0 && pending < size) {
                        selectedIndex = pending;
                        curPoints.add(pending, new PointF(touchX, touchY));
                        insertIndex = -1;
                        size = curPoints.size();
                    }
                    int selected = selectedIndex;
                    if (selected >= 0 && selected < size) {
                        // Keep the touch inside the padded drawing area
                        if (touchX < pad) {
                            touchX = pad;
                        }
                        float right = viewWidth;
                        if (touchX > right - pad) {
                            touchX = right - pad;
                        }
                        if (touchY < pad) {
                            touchY = pad;
                        }
                        float bottom = viewHeight;
                        if (touchY > bottom - pad) {
                            touchY = bottom - pad;
                        }

                        // The end points stay on the left and right edges; inner points stay between their neighbours
                        if (selected == 0) {
                            curPoints.get(1);
                            touchX = pad;
                        } else if (selected == size - 1) {
                            curPoints.get(size - 2);
                            touchX = viewWidth - pad;
                        } else {
                            int prevIndex = selected - 1;
                            int nextIndex = selected + 1;
                            if (prevIndex >= 0 && prevIndex < size && nextIndex >= 0 && nextIndex < size && prevIndex < nextIndex) {
                                // For example, neighbours at x 50 and 120 with slop 16 limit the
                                // point to 66..104, so points keep their x order.
                                float bound = curPoints.get(prevIndex).x + slop;
                                if (touchX < bound) {
                                    touchX = bound;
                                }
                                bound = curPoints.get(nextIndex).x - slop;
                                if (touchX > bound) {
                                    touchX = bound;
                                }
                            }
                        }

                        // Move the selected control point
                        curPoints.set(selectedIndex, new PointF(touchX, touchY));
                        // Marks the edit so the next draw fires onCurveUpdated. The boolean passed
                        // to onPointMoved is always true here, because the range check above
                        // already holds.
                        pointsChanged = true;
                        CurveChangeListener moveListener = listener;
                        if (moveListener != null) {
                            PointF curvePoint = toCurvePoint(touchX, touchY);
                            moveListener.onPointMoved(curvePoint, hasSelection());
                        }

                    }
                }
            }
        } else if (event == 3) {
            // Works like UP but without a final onPointMoved; changed is false when nothing is
            // selected.
            if (this.listener != null) {
                boolean changed = hasSelection() && (curPoints.get(selectedIndex).x != touchPoint.x || curPoints.get(selectedIndex).y != touchPoint.y);
                this.listener.onTouchEnd(changed);
            }
            ViewCompat.postInvalidateOnAnimation(this);
        }
        return true;
    }
}
