/*
 * Hooks into RecyclerView's touch routing: once startDragSelection makes it active, it takes over
 * the gesture, maps the finger to an adapter position and reports only the change in the selected
 * range. start is the fixed anchor, end follows the finger, and lastStart and lastEnd hold the
 * span already reported so only the difference is sent. While the finger is in a band at the top
 * or bottom edge, a runnable scrolls the list on each animation frame and re-reads the item under
 * the stored finger position. reset ends all of this, both on finger lift and on setActive(false).
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag selection of a grid: after {@link #startDragSelection(int)} (usually on a long press),
 * moving the finger over the items reports the range between the first item and the one under
 * the finger to the {@link OnDragSelectListener}; near the top or bottom edge the list scrolls.
 */
public class DragSelectListener implements RecyclerView.OnItemTouchListener {

    /** Gets the ranges of a drag selection. */
    public interface OnDragSelectListener {
        /** The drag started on the item at start. */
        default void onSelectionStarted(int start) {
        }

        /** The drag ended on the item at end. */
        default void onSelectionFinished(int end) {
        }

        /** The items from start to end were dragged onto (isSelected) or off (false). */
        void onSelectChange(int start, int end, boolean isSelected);
    }

    /**
     * The edge band height and the largest scroll per frame, in dp, converted to pixels with the
     * screen density on each move.
     */
    private static final int SCROLL_AREA_DP = 56;
    private static final int MAX_SCROLL_DP = 16;

    private OnDragSelectListener selectListener;
    private RecyclerView recyclerView;
    private boolean active;
    private int start = RecyclerView.NO_POSITION;
    private int end = RecyclerView.NO_POSITION;
    private int lastStart = RecyclerView.NO_POSITION;
    private int lastEnd = RecyclerView.NO_POSITION;
    private int scrollDistance;
    private float lastX;
    private float lastY;

    /**
     * Reposts itself on every animation frame until the drag ends or the finger leaves the band.
     * Scrolling moves new items under a finger that is not moving, so the range is recomputed from
     * lastX and lastY.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            RecyclerView rv = recyclerView;
            if (rv == null || !active || scrollDistance == 0) {
                return;
            }
            rv.scrollBy(0, scrollDistance);
            updateSelectedRange(rv, lastX, lastY);
            rv.postOnAnimation(this);
        }
    };

    public DragSelectListener() {
    }

    public OnDragSelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(OnDragSelectListener listener) {
        this.selectListener = listener;
    }

    /** The same as {@link #getSelectListener()}: the processor that turns ranges into selections. */
    public OnDragSelectListener getProcessor() {
        return selectListener;
    }

    public void setProcessor(OnDragSelectListener listener) {
        this.selectListener = listener;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * False ends a running drag selection (the listener hears it finish and the auto-scroll
     * stops); true only marks the listener active, a drag still starts at startDragSelection.
     */
    public void setActive(boolean active) {
        if (active) {
            this.active = true;
        } else {
            reset();
        }
    }

    /** Starts a drag selection at the item at position. */
    public void startDragSelection(int position) {
        // A press with no adapter position is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // All four are set to the pressed item, so later reports are relative to that single item
        // and never include it. The processor handles the pressed item itself in
        // onSelectionStarted.
        active = true;
        start = position;
        end = position;
        lastStart = position;
        lastEnd = position;
        if (selectListener != null) {
            selectListener.onSelectionStarted(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Stored on each event so that reset and the scroll runnable can reach the list.
        recyclerView = rv;
        // When inactive or when the list is empty, normal scrolling and clicks pass through.
        if (!active || rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) {
            return false;
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            reset();
            return false;
        }
        // Returning true sends the rest of the gesture to onTouchEvent instead of to the list's
        // own scrolling.
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!active) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastX = e.getX();
                lastY = e.getY();
                updateAutoScroll(rv, e.getY());
                updateSelectedRange(rv, e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // A second finger lifting also ends the drag.
            case MotionEvent.ACTION_POINTER_UP:
                reset();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void updateAutoScroll(RecyclerView rv, float y) {
        float density = rv.getResources().getDisplayMetrics().density;
        float area = SCROLL_AREA_DP * density;
        int maxScroll = (int) (MAX_SCROLL_DP * density);
        int height = rv.getHeight();
        int distance;
        if (y < area) {
            // Speed grows linearly deeper into the band. Example at density 3: the band is 168 px
            // and the maximum is 48 px, so y = 42 gives -(48 * 126 / 168) = -36 px per frame. y is
            // clamped to the view, so the speed never exceeds the maximum.
            distance = -(int) (maxScroll * (area - Math.max(y, 0f)) / area);
        } else if (y > height - area) {
            distance = (int) (maxScroll * (Math.min(y, height) - (height - area)) / area);
        } else {
            distance = 0;
        }
        boolean wasScrolling = scrollDistance != 0;
        scrollDistance = distance;
        // Posting only on the change from still to scrolling keeps a single runnable chain; while
        // it runs, only the speed changes.
        if (distance != 0 && !wasScrolling) {
            rv.postOnAnimation(scrollRunnable);
        } else if (distance == 0) {
            rv.removeCallbacks(scrollRunnable);
        }
    }

    private void updateSelectedRange(RecyclerView rv, float x, float y) {
        View child = rv.findChildViewUnder(x, y);
        if (child == null) {
            return;
        }
        int position = rv.getChildAdapterPosition(child);
        // Gaps between items and unplaced children keep the old end.
        if (position != RecyclerView.NO_POSITION && end != position) {
            end = position;
            notifySelectRangeChange();
        }
    }

    private void notifySelectRangeChange() {
        if (selectListener == null || start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION) {
            return;
        }
        int newStart = Math.min(start, end);
        int newEnd = Math.max(start, end);
        if (lastStart == RecyclerView.NO_POSITION || lastEnd == RecyclerView.NO_POSITION) {
            selectListener.onSelectChange(newStart, newEnd, true);
        } else {
            // Example: start 5, span reported so far 5..8, finger moves to item 3. The new span is
            // 3..5, which sends (3, 4, selected) and then (6, 8, deselected).
            if (newStart > lastStart) {
                selectListener.onSelectChange(lastStart, newStart - 1, false);
            } else if (newStart < lastStart) {
                selectListener.onSelectChange(newStart, lastStart - 1, true);
            }
            if (newEnd > lastEnd) {
                selectListener.onSelectChange(lastEnd + 1, newEnd, true);
            } else if (newEnd < lastEnd) {
                selectListener.onSelectChange(newEnd + 1, lastEnd, false);
            }
        }
        lastStart = newStart;
        lastEnd = newEnd;
    }

    private void reset() {
        if (active && selectListener != null) {
            // A reset when already inactive stays silent, so the listener hears each drag finish
            // once.
            selectListener.onSelectionFinished(end);
        }
        active = false;
        start = RecyclerView.NO_POSITION;
        end = RecyclerView.NO_POSITION;
        lastStart = RecyclerView.NO_POSITION;
        lastEnd = RecyclerView.NO_POSITION;
        scrollDistance = 0;
        if (recyclerView != null) {
            // Drops any pending scroll frame so the list stops moving after the drag.
            recyclerView.removeCallbacks(scrollRunnable);
        }
    }
}
