package me.selnotec.imaging.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch.AroundImageView;
import app.dispatch.ContextListener;
import app.dispatch.DebugAdFragment;
import app.dispatch.EditorSavedState;
import app.dispatch.StickerData;
import app.dispatch.StickerGestureListener;
import app.dispatch.StickerLayout;
import app.dispatch.TaskRunner;
import app.sticker.StickerBase;
import app.sticker.StickerHelper;
import app.sticker.StickerRotateListener;
import app.sticker.touch.StickerTouchState;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Base of the editor's sticker views (text, image, eraser): a content view made by
 * {@link #createContentView(Context)} inside a frame with handles on its corners and edges. The
 * corner handle at the bottom right rotates and scales the sticker, the four edge handles stretch
 * it along one axis, and the sticker itself is dragged by touch.
 */
public abstract class IMGStickerView extends StickerData {

    /** Size of a sticker's content when its layout params are built without a measured size. */
    public static final int DEFAULT_CONTENT_SIZE = ViewGroup.LayoutParams.WRAP_CONTENT;

    private static final float MIN_SCALE = 0.1f;
    private static final float MAX_SCALE = 20f;

    /** Horizontal padding unit of the content (4 dp). */
    public int paddingUnit;
    /** Margin around the content inside the frame (8 dp); the handles sit on this margin. */
    public int spacing;
    /** Upper bound of the content width in px, or 0 for the screen width only. */
    public int maxContentWidth;
    /** The edge handle that stretches the sticker now: 0 left, 1 top, 2 right, 3 bottom. */
    public int o0 = -1;
    /** True while a handle gesture scales the sticker. */
    public boolean e;
    /** Whether the rotate handle may rotate and scale the sticker. */
    public boolean c = true;

    private final Lazy<Object> mStickerHelper = LazyKt.lazy((Function0<Object>) new ContextListener(this, 0));
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector gestureDetector;
    private View contentView;
    private boolean drawAround = true;
    private boolean showRectBorder = true;
    private boolean stable;
    private float lastRawX;
    private float lastRawY;
    private boolean moved;

    public IMGStickerView(Context context) {
        super(context);
        initView(context);
    }

    /** Builds the content view of this sticker. */
    @Override
    public abstract View createContentView(Context context);

    /** Builds the content, the handles and their touch listeners. */
    public void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paddingUnit = (int) (4 * density);
        spacing = (int) (8 * density);
        setClipChildren(false);
        setClipToPadding(false);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        gestureDetector = new GestureDetector(context, new StickerGestureListener(this));

        contentView = createContentView(context);
        addView(contentView);
        StickerHelper<StickerData> helper = getMStickerHelper();
        addView(getLeftTopView());
        addView(getRightTopView());
        addView(getLeftBottomView());
        addView(getRightBottomView());
        new StickerRotateListener(this, getRightBottomView(), helper);
        AroundImageView[] edges = {getMLeftDragView(), getMTopDragView(), getMRightDragView(), getMBottomDragView()};
        for (int mode = 0; mode < edges.length; mode++) {
            addView(edges[mode]);
            new StickerTouchState(mode, this, edges[mode], helper);
        }
        // The handles keep their screen size whatever the sticker scale is.
        post(new TaskRunner(this, 0));
    }

    /** Makes the handles' scale the inverse of the sticker's, so they keep their screen size. */
    public static void w(IMGStickerView view) {
        float scaleX = Math.max(Math.abs(view.getScaleX()), MIN_SCALE);
        float scaleY = Math.max(Math.abs(view.getScaleY()), MIN_SCALE);
        view.scaleHandles(1f / scaleX, 1f / scaleY);
        view.invalidate();
    }

    /** Scales every handle by {@code handleScale}. */
    public void f(float handleScale) {
        scaleHandles(handleScale, handleScale);
    }

    /** Scales every handle by {@code handleScaleX} x {@code handleScaleY}. */
    private void scaleHandles(float handleScaleX, float handleScaleY) {
        AroundImageView[] handles = {getLeftTopView(), getRightTopView(), getLeftBottomView(), getRightBottomView(),
                getMLeftDragView(), getMTopDragView(), getMRightDragView(), getMBottomDragView()};
        for (AroundImageView handle : handles) {
            handle.setScaleX(handleScaleX);
            handle.setScaleY(handleScaleY);
        }
    }

    /** The smallest side a sticker may be scaled to: {@code size} times {@code factor}. */
    public static int scaledMinSize(float factor, int size) {
        return Math.round(size * factor);
    }

    @SuppressWarnings("unchecked")
    public StickerHelper<StickerData> getMStickerHelper() {
        return (StickerHelper<StickerData>) mStickerHelper.getValue();
    }

    /** True for text stickers. */
    public boolean isTextSticker() {
        return false;
    }

    public int getMinContentWidth() {
        return 1;
    }

    public int getMinContentHeight() {
        return 1;
    }

    /** Called when the sticker is tapped while it is selected. */
    public void onStickerClick(IMGStickerView stickerView) {
    }

    /** The width spec the content is measured with. */
    public int toWidthLimitedSpec(int measureSpec) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), View.MeasureSpec.UNSPECIFIED);
    }

    /** The height spec the content is measured with. */
    public int toUnspecifiedSpec(int measureSpec) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), View.MeasureSpec.UNSPECIFIED);
    }

    /** True when touches must leave the sticker alone (it is stable). */
    public boolean v() {
        return stable;
    }

    /** Starts a handle gesture: the edge opposite the handle of {@link #o0} stays in place. */
    public void H() {
        e = true;
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
    }

    /**
     * Scales the sticker to {@code scaleX} x {@code scaleY}. A scale outside the limits, or one
     * that leaves the content smaller than its minimum size, is refused (false). While an edge
     * handle stretches the sticker ({@link #e} with {@link #o0} set), the opposite edge stays put
     * unless {@code centered}.
     */
    public boolean B(float scaleX, float scaleY, boolean centered) {
        if (Math.abs(scaleX) < MIN_SCALE || Math.abs(scaleY) < MIN_SCALE
                || Math.abs(scaleX) > MAX_SCALE || Math.abs(scaleY) > MAX_SCALE) {
            return false;
        }
        if (contentView != null && (contentView.getWidth() * Math.abs(scaleX) < getMinContentWidth()
                || contentView.getHeight() * Math.abs(scaleY) < getMinContentHeight())) {
            return false;
        }
        if (!centered && e && o0 >= 0) {
            // Moves the pivot to the fixed edge without moving the view on screen.
            float pivotX = o0 == 0 ? getWidth() : o0 == 2 ? 0f : getPivotX();
            float pivotY = o0 == 1 ? getHeight() : o0 == 3 ? 0f : getPivotY();
            setTranslationX(getTranslationX() + (getPivotX() - pivotX) * (1 - getScaleX()));
            setTranslationY(getTranslationY() + (getPivotY() - pivotY) * (1 - getScaleY()));
            setPivotX(pivotX);
            setPivotY(pivotY);
        }
        setScaleX(scaleX);
        setScaleY(scaleY);
        w(this);
        return true;
    }

    /** Scales the sticker by {@code factor} on both axes; false when the scale is refused. */
    public boolean b(float factor) {
        return B(getScaleX() * factor, getScaleY() * factor, true);
    }

    public boolean getDrawAround() {
        return drawAround;
    }

    @Override
    public void setDrawAround(boolean drawAround) {
        this.drawAround = drawAround;
        requestLayout();
        invalidate();
    }

    /** Colour of the frame drawn around the selected sticker. */
    public void setFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public boolean isShowRectBorder() {
        return showRectBorder;
    }

    public void setShowRectBorder(boolean showRectBorder) {
        this.showRectBorder = showRectBorder;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        contentView.measure(toWidthLimitedSpec(widthMeasureSpec), toUnspecifiedSpec(heightMeasureSpec));
        int handleSpec = View.MeasureSpec.makeMeasureSpec(2 * spacing, View.MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != contentView) {
                child.measure(handleSpec, handleSpec);
            }
        }
        int width = Math.max(contentView.getMeasuredWidth(), getMinContentWidth()) + 2 * spacing;
        int height = Math.max(contentView.getMeasuredHeight(), getMinContentHeight()) + 2 * spacing;
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int cw = contentView.getMeasuredWidth();
        int ch = contentView.getMeasuredHeight();
        int cl = (width - cw) / 2;
        int ct = (height - ch) / 2;
        contentView.layout(cl, ct, cl + cw, ct + ch);
        layoutHandle(getLeftTopView(), 0, 0);
        layoutHandle(getRightTopView(), width, 0);
        layoutHandle(getLeftBottomView(), 0, height);
        layoutHandle(getRightBottomView(), width, height);
        layoutHandle(getMLeftDragView(), 0, height / 2);
        layoutHandle(getMTopDragView(), width / 2, 0);
        layoutHandle(getMRightDragView(), width, height / 2);
        layoutHandle(getMBottomDragView(), width / 2, height);
    }

    /** Centers a handle on (cx, cy), kept inside the frame's margin. */
    private void layoutHandle(View handle, int cx, int cy) {
        int half = spacing;
        int left = Math.min(Math.max(cx - half, 0), getWidthOr(cx) - 2 * half);
        int top = Math.min(Math.max(cy - half, 0), getHeightOr(cy) - 2 * half);
        handle.layout(left, top, left + 2 * half, top + 2 * half);
        handle.setVisibility(drawAround && isStickerSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    private int getWidthOr(int fallback) {
        return getMeasuredWidth() > 0 ? getMeasuredWidth() : fallback + 2 * spacing;
    }

    private int getHeightOr(int fallback) {
        return getMeasuredHeight() > 0 ? getMeasuredHeight() : fallback + 2 * spacing;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawAround && showRectBorder && isStickerSelected()) {
            drawSticker(canvas, spacing);
        }
    }

    /** Draws the frame around the content, {@code padding} inside the sticker's bounds. */
    @Override
    public void drawSticker(Canvas canvas, float padding) {
        canvas.drawRect(padding, padding, getWidth() - padding, getHeight() - padding, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (v()) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                moved = false;
                setDragging(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                if (moved || Math.hypot(dx, dy) > spacing / 2f) {
                    moved = true;
                    setDrawAround(false);
                    setX(getX() + dx);
                    setY(getY() + dy);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setDragging(false);
                setDrawAround(true);
                if (!moved && isShowRectBorder() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (isStickerSelected()) {
                        onStickerClick(this);
                    } else {
                        setSelected(true);
                    }
                    performClick();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public float getStickRotation() {
        return getRotation();
    }

    @Override
    public float getScale() {
        return getScaleX();
    }

    @Override
    public void setScale(float scale) {
        B(scale, scale, true);
    }

    @Override
    public float getStickZoomFactor() {
        return Math.abs(getScaleX());
    }

    /** The content's bounds in this view's own coordinates. */
    @Override
    public Rect getContentFrame() {
        return new Rect(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    /** The content's bounds in the parent's coordinates after scaling, without translation. */
    @Override
    public RectF getVisibleRect() {
        RectF rect = new RectF(getContentFrame());
        Matrix matrix = new Matrix();
        matrix.setScale(getScaleX(), getScaleY(), getPivotX(), getPivotY());
        matrix.mapRect(rect);
        rect.offset(getLeft(), getTop());
        return rect;
    }

    @Override
    public Rect getVisiblePosition() {
        RectF rect = getVisibleRect();
        rect.offset(getTranslationX(), getTranslationY());
        return new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    @Override
    public int getContentScaledWidth() {
        return Math.round(contentView.getWidth() * Math.abs(getScaleX()));
    }

    @Override
    public int getContentScaledHeight() {
        return Math.round(contentView.getHeight() * Math.abs(getScaleY()));
    }

    /** True when the parent x coordinate lies within the sticker's horizontal extent. */
    @Override
    public boolean containsPoint(float x) {
        RectF rect = getVisibleRect();
        rect.offset(getTranslationX(), getTranslationY());
        return x >= rect.left && x <= rect.right;
    }

    @Override
    public boolean isLocked() {
        return stable;
    }

    @Override
    public void setContainer(StickerLayout container) {
        getMStickerHelper().setContainer(container);
    }

    @Override
    public void setSelected(boolean selected) {
        setStickerSelected(selected);
        getMStickerHelper().setSelected(selected);
        requestLayout();
        invalidate();
    }

    /**
     * Lays the content and handles out again after the content changed (a new image or size),
     * keeping the handles at their screen size.
     */
    public void refresh() {
        requestLayout();
        w(this);
    }

    /**
     * A preview sticker (one just made from the drawing, DrawingManager) shows selected, with its
     * frame and handles, so the user can place it at once; false drops that selection.
     */
    public void setPreview(boolean preview) {
        setSelected(preview);
    }

    @Override
    public void setListener(StickerBase.StickerStateListener listener) {
        getMStickerHelper().setListener(listener);
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void setStable(boolean stable) {
        this.stable = stable;
        if (stable) {
            setSelected(false);
        }
    }

    @Override
    public boolean isStable() {
        return stable;
    }

    /** Mode 0 lets the sticker move; any other mode fixes it in place. */
    @Override
    public void setStableMode(int mode) {
        setStable(mode != 0);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        EditorSavedState state = new EditorSavedState(super.onSaveInstanceState());
        state.left = getLeft();
        state.top = getTop();
        state.positionX = getX();
        state.positionY = getY();
        state.rotation = getRotation();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof EditorSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((EditorSavedState) state).getSuperState());
        // Hidden until the saved place is applied after the next layout pass.
        setVisibility(View.INVISIBLE);
        post(new DebugAdFragment(0, this, state));
    }
}
