package com.lanbetec.photo.puzzle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link PuzzleView} that is always square: its side is the smaller of the width and height it
 * is offered, as the layout pickers show each template in a square cell.
 */
public class SquarePuzzleView extends PuzzleView {

    public SquarePuzzleView(Context context) {
        super(context);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // An unbounded height (a list cell) gives 0 here, so the width alone decides then.
        int side = height == 0 ? width : width == 0 ? height : Math.min(width, height);
        setMeasuredDimension(side, side);
    }
}
