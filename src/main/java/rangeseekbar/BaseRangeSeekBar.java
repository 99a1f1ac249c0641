package rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A track with two thumbs that pick a range of it, each thumb's progress going from 0 to 1. The
 * left thumb sits left of the track and the right thumb right of it: {@link #mProgressLeft} to
 * {@link #progressRight} is the track, {@link #progressWidth} wide, and a thumb at progress p is
 * drawn from {@code thumb.left + p * progressWidth}. Dragging a thumb moves it along the track,
 * keeping the two at least {@link #setMinIntervalPercent the minimum interval} apart.
 * Subclasses get the first look at every touch through {@link #handleTouchEvent}.
 */
public class BaseRangeSeekBar extends View {

    /** Told when a thumb is activated or deactivated, and when the range changes. */
    public interface OnSeekThumbListener {
        void onSeekThumbActivated(SeekThumb thumb);

        void onSeekThumbDeactivated(SeekThumb thumb);

        void onRangeChanged(BaseRangeSeekBar seekBar, float leftProgress, float rightProgress, boolean fromUser);
    }

    public final SeekThumb mLeftSeekThumb;
    public final SeekThumb mRightSeekThumb;
    /** In mode 2 both thumbs are active or inactive together. */
    public int seekBarMode = 2;
    public int mProgressLeft;
    public int progressRight;
    public int progressWidth;
    public float thumbHeight;
    public float mTouchDownX;
    public float mTouchDownY;
    public OnSeekThumbListener mSeekThumbListener;

    /** 1: a touch on an inactive thumb only activates it; the next touch drags it. */
    private int mActiveRequiredFlag;
    /** When on, a thumb dragged past the other one hands the drag over to it. */
    private boolean mTouchExchangeEnabled = true;
    private float mMinIntervalPercent;
    private final float mDefaultThumbHeight;
    private final float mThumbRadius;
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mThumbColor = 0xFFFFFFFF;
    private int mActiveThumbColor = 0xFFFFC107;

    private SeekThumb mDraggingThumb;
    private float mDragOffset;
    private boolean mSubclassTouch;
    private boolean mRangeChangePending;

    public BaseRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int thumbWidth = Math.round(dp(12f));
        mDefaultThumbHeight = dp(48f);
        mThumbRadius = dp(3f);
        thumbHeight = mDefaultThumbHeight;
        mLeftSeekThumb = new SeekThumb(thumbWidth, 0f);
        mRightSeekThumb = new SeekThumb(thumbWidth, 1f);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setMActiveRequiredFlag(int flag) {
        mActiveRequiredFlag = flag;
    }

    public void setMTouchExchangeEnabled(boolean enabled) {
        mTouchExchangeEnabled = enabled;
    }

    /** The smallest gap between the thumbs, as a fraction of the track (0.05 is 5 %). */
    public void setMinIntervalPercent(float percent) {
        if (Float.isNaN(percent) || percent < 0f) {
            percent = 0f;
        }
        mMinIntervalPercent = Math.min(percent, 1f);
        if (mRightSeekThumb.progress - mLeftSeekThumb.progress < mMinIntervalPercent) {
            mRightSeekThumb.progress = Math.min(1f, mLeftSeekThumb.progress + mMinIntervalPercent);
            mLeftSeekThumb.progress = Math.max(0f, mRightSeekThumb.progress - mMinIntervalPercent);
            mRangeChangePending = true;
            invalidate();
        }
    }

    public void setOnSeekThumbListener(OnSeekThumbListener listener) {
        mSeekThumbListener = listener;
    }

    public int getProgressBarLeft() {
        return mProgressLeft;
    }

    /** The height the bar needs: the thumbs plus the vertical padding. */
    public float getRawHeight() {
        return mDefaultThumbHeight + getPaddingTop() + getPaddingBottom();
    }

    /** Marks the thumb active or inactive as it is pressed or let go. */
    public void setSeekThumbState(boolean pressed, SeekThumb seekThumb) {
        if (seekThumb != null) {
            seekThumb.setActive(pressed);
        }
    }

    /** Called when a thumb drag starts (true) and ends (false). */
    protected void onDragStateChanged(boolean isDragging) {
    }

    /** A subclass's own touch handling; returning true on ACTION_DOWN keeps the gesture for it. */
    protected boolean handleTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    protected boolean shouldIgnoreTouch() {
        return !isEnabled();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = View.resolveSize((int) Math.ceil(getRawHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int thumbWidth = mLeftSeekThumb.thumbWidth();
        mLeftSeekThumb.left = getPaddingLeft();
        mProgressLeft = mLeftSeekThumb.left + thumbWidth;
        progressRight = Math.max(mProgressLeft, w - getPaddingRight() - mRightSeekThumb.thumbWidth());
        progressWidth = progressRight - mProgressLeft;
        mRightSeekThumb.left = mProgressLeft;

        float available = h - getPaddingTop() - getPaddingBottom();
        thumbHeight = Math.min(mDefaultThumbHeight, Math.max(0f, available));
        int top = Math.round(getPaddingTop() + (available - thumbHeight) / 2f);
        int bottom = top + Math.round(thumbHeight);
        for (SeekThumb thumb : new SeekThumb[]{mLeftSeekThumb, mRightSeekThumb}) {
            thumb.top = top;
            thumb.bottom = bottom;
            thumb.progressWidth = progressWidth;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawThumbs(canvas);
        onDrawFinished();
    }

    protected void drawThumbs(Canvas canvas) {
        mLeftSeekThumb.draw(canvas, mThumbPaint, mThumbColor, mActiveThumbColor, mThumbRadius);
        mRightSeekThumb.draw(canvas, mThumbPaint, mThumbColor, mActiveThumbColor, mThumbRadius);
    }

    /**
     * After a frame is drawn, tells the listener of a range change that the frame shows; a drag's
     * change is told once, when the finger lets go (each step of a drag would be an undo step).
     */
    protected void onDrawFinished() {
        if (mRangeChangePending && mDraggingThumb == null) {
            mRangeChangePending = false;
            if (mSeekThumbListener != null) {
                mSeekThumbListener.onRangeChanged(this, mLeftSeekThumb.progress, mRightSeekThumb.progress, false);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shouldIgnoreTouch()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mTouchDownX = x;
                mTouchDownY = event.getY();
                mDraggingThumb = null;
                mSubclassTouch = handleTouchEvent(event);
                if (mSubclassTouch) {
                    disallowParentIntercept();
                    return true;
                }
                SeekThumb thumb = findThumb(x, mTouchDownY);
                if (thumb == null) {
                    return false;
                }
                if (mActiveRequiredFlag == 1 && !thumb.isActive()) {
                    setSeekThumbState(true, thumb);
                    if (mSeekThumbListener != null) {
                        mSeekThumbListener.onSeekThumbActivated(thumb);
                    }
                    invalidate();
                    return false;
                }
                setSeekThumbState(true, thumb);
                mDraggingThumb = thumb;
                mDragOffset = x - thumb.getBounds().left;
                disallowParentIntercept();
                onDragStateChanged(true);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mSubclassTouch) {
                    handleTouchEvent(event);
                    return true;
                }
                if (mDraggingThumb != null) {
                    moveThumb(x, true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSubclassTouch) {
                    mSubclassTouch = false;
                    handleTouchEvent(event);
                    return true;
                }
                if (mDraggingThumb != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveThumb(x, true);
                    }
                    mDraggingThumb = null;
                    onDragStateChanged(false);
                    if (mSeekThumbListener != null) {
                        mSeekThumbListener.onRangeChanged(this, mLeftSeekThumb.progress, mRightSeekThumb.progress, true);
                    }
                    mRangeChangePending = false;
                    invalidate();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** The thumb under (x, y); where both are, the one whose centre is nearer x. */
    private SeekThumb findThumb(float x, float y) {
        boolean onLeft = mLeftSeekThumb.contains(x, y);
        boolean onRight = mRightSeekThumb.contains(x, y);
        if (onLeft && onRight) {
            float leftDistance = Math.abs(mLeftSeekThumb.getBounds().centerX() - x);
            float rightDistance = Math.abs(mRightSeekThumb.getBounds().centerX() - x);
            return leftDistance < rightDistance ? mLeftSeekThumb : mRightSeekThumb;
        }
        return onLeft ? mLeftSeekThumb : onRight ? mRightSeekThumb : null;
    }

    private void moveThumb(float x, boolean allowExchange) {
        SeekThumb thumb = mDraggingThumb;
        if (thumb == null || progressWidth <= 0) {
            return;
        }
        float progress = (x - mDragOffset - thumb.left) / progressWidth;
        progress = Math.max(0f, Math.min(1f, progress));
        if (thumb == mLeftSeekThumb) {
            float limit = mRightSeekThumb.progress - mMinIntervalPercent;
            if (progress > limit) {
                if (allowExchange && mTouchExchangeEnabled && progress > mRightSeekThumb.progress) {
                    thumb.progress = Math.max(0f, limit);
                    exchangeTo(mRightSeekThumb, x);
                    return;
                }
                progress = Math.max(0f, limit);
            }
        } else {
            float limit = mLeftSeekThumb.progress + mMinIntervalPercent;
            if (progress < limit) {
                if (allowExchange && mTouchExchangeEnabled && progress < mLeftSeekThumb.progress) {
                    thumb.progress = Math.min(1f, limit);
                    exchangeTo(mLeftSeekThumb, x);
                    return;
                }
                progress = Math.min(1f, limit);
            }
        }
        if (progress != thumb.progress) {
            thumb.progress = progress;
            mRangeChangePending = true;
            invalidate();
        }
    }

    /** Hands the drag over to the other thumb, which then follows the finger from x (no second hand-over in the same move). */
    private void exchangeTo(SeekThumb other, float x) {
        setSeekThumbState(true, other);
        mDraggingThumb = other;
        mDragOffset = other.thumbWidth() / 2f;
        mRangeChangePending = true;
        moveThumb(x, false);
        invalidate();
    }
}
