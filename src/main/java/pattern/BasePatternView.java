/*
 * Records and draws the dots a finger joins on a 3 x 3 grid. Touch events feed hit(), which adds
 * the dot under each sampled point, plus any dot passed over in a straight line, to both the
 * ordered pattern list and the selected grid. The two stay in step and are wiped together by
 * clearPattern. On lift, a copy of the list goes to the view itself when it implements
 * PatternListener, and onDraw paints the joined line and dots in the colour viewMode picks.
 */
package pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A 3 x 3 pattern lock: the finger joins dots, and on lifting the joined dots go to the view
 * itself when it is a {@link PatternListener}. View mode 0 draws the pattern as correct, 2 as
 * wrong.
 */
public class BasePatternView extends View {

    /** The pattern views now in a window. */
    public static final ArrayList<BasePatternView> attachedViews = new ArrayList<>();

    /** One dot of the grid. */
    public static final class Dot {
        public final int row;
        public final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    private static final int SIZE = 3;

    /** Whether input is taken when no host decides. */
    protected boolean defaultEnabled = true;

    private final ArrayList<Dot> pattern = new ArrayList<>();
    /**
     * Mirrors pattern by position, so hit can skip a dot that is already taken and each dot enters
     * the pattern at most once.
     */
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int viewMode;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public BasePatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        // Four density-independent pixels, e.g. 12 px on a density-3 screen.
        linePaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
    }

    public int getDotCount() {
        return SIZE;
    }

    /** Whether a drawing may start now. */
    public boolean isPatternEnabled() {
        return defaultEnabled;
    }

    /** 0 shows the pattern as correct, 2 as wrong. */
    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    /** Wipes the drawing and tells the listener. */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        // Clearing also drops a wrong-pattern mode, so the next drawing starts in the correct
        // colour.
        viewMode = 0;
        drawing = false;
        invalidate();
        if (this instanceof PatternListener) {
            ((PatternListener) this).onPatternCleared();
        }
    }

    /** The same as {@link #clearPattern}, for the delayed reset after a first drawing. */
    public void resetPattern() {
        clearPattern();
    }

    private float cell() {
        // Side of one square cell, taken from the smaller padded dimension: content of 300 x 450
        // gives 100.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        float cell = cell();
        // Centres the grid in the spare width: width 450 with no padding and a cell of 100 gives a
        // left edge of 75, so column 1 is centred at 225.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - cell * SIZE) / 2f;
        return left + cell * column + cell / 2f;
    }

    private float centerY(int row) {
        float cell = cell();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cell * SIZE) / 2f;
        return top + cell * row + cell / 2f;
    }

    /** Adds the dot under (x, y), and a dot jumped over on the way, if not yet taken. */
    private void hit(float x, float y) {
        // A point counts as on a dot within 35% of a cell from its centre, e.g. 35 px for a cell
        // of 100.
        float reach = cell() * 0.35f;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                if (selected[r][c] || Math.hypot(x - centerX(c), y - centerY(r)) > reach) continue;
                if (!pattern.isEmpty()) {
                    Dot last = pattern.get(pattern.size() - 1);
                    int dr = r - last.row;
                    int dc = c - last.column;
                    // Both steps even means a dot lies halfway, e.g. from (0,0) to (2,2) the
                    // middle is (1,1); it is added first when free, so the line does not skip it.
                    if (dr % 2 == 0 && dc % 2 == 0) {
                        int mr = last.row + dr / 2;
                        int mc = last.column + dc / 2;
                        if ((dr != 0 || dc != 0) && !selected[mr][mc]) add(mr, mc);
                    }
                }
                add(r, c);
                // Only the first matching dot is taken for one point.
                return;
            }
        }
    }

    private void add(int row, int column) {
        selected[row][column] = true;
        pattern.add(new Dot(row, column));
        performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views while input is off.
        if (!isEnabled() || !isPatternEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts from an empty grid, and the listener hears the clear.
                clearPattern();
                drawing = true;
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // The points batched into one move event are checked in order, so a fast swipe
                // still catches the dots between frames.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    hit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty() && this instanceof PatternListener) {
                    ((PatternListener) this).onPatternInput(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            // Other actions, such as a second finger, are consumed without a redraw.
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cell();
        // Before layout the size is 0, so the cell is 0 and nothing is drawn.
        if (cell <= 0) return;
        int active = viewMode == 2 ? Color.parseColor("#FF4D4F") : Color.parseColor("#16CD75");
        if (!pattern.isEmpty()) {
            path.reset();
            Dot first = pattern.get(0);
            path.moveTo(centerX(first.column), centerY(first.row));
            for (int i = 1; i < pattern.size(); i++) {
                Dot d = pattern.get(i);
                path.lineTo(centerX(d.column), centerY(d.row));
            }
            // While the finger is down, a trailing segment runs from the last dot to the finger.
            if (drawing) path.lineTo(touchX, touchY);
            linePaint.setColor(active);
            canvas.drawPath(path, linePaint);
        }
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                boolean on = selected[r][c];
                dotPaint.setColor(on ? active : Color.parseColor("#80FFFFFF"));
                // Taken dots are larger: radius 0.12 of a cell against 0.08, e.g. 12 px against 8
                // px for a cell of 100.
                canvas.drawCircle(centerX(c), centerY(r), cell * (on ? 0.12f : 0.08f), dotPaint);
            }
        }
    }
}
