/*
 * Shows an editable text box as a frame layout: a centred text view renders an IMGText, and handle
 * views are placed by gravity inside the layout's padding. Touches on the box move it by changing
 * its translation. prepare() attaches five handles, each with a HandleTouchListener that deletes
 * the box, copies it, rotates and scales the whole view, or widens the text view. The showing flag
 * is the selected state: setShowing toggles handle visibility and the dashed frame, then notifies
 * onShowingChanged. The drag fields are shared between the box's own touches and the handle
 * listeners.
 */
package me.selnotec.imaging.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import me.selnotec.imaging.StickerConfiguration;
import me.selnotec.imaging.core.IMGText;
import me.selnotec.imaging.core.sticker.IMGSticker;

/**
 * A text box placed on the image being edited. The text is drawn by an inner text view from the
 * sticker's {@link IMGText} (colour, alpha, stroke, background, alignment, spacing and typeface).
 * While selected, a dashed frame is drawn around it with handles: the top-left one deletes the
 * sticker, the top-right one copies it, the bottom-right one rotates and scales it, and the side
 * handles stretch the box's width. Dragging the box itself moves it over the image.
 */
public class IMGTextSticker extends FrameLayout implements IMGSticker {

    /**
     * Handle side length in dp; its pixel value sets each handle's size and, halved, the sticker's
     * padding.
     */
    public static final float HANDLE_SIZE_DP = 24f;
    public static final float DEFAULT_TEXT_SIZE_SP = 24f;
    /**
     * Distance in dp a finger must travel from its down point before a drag on the box counts as a
     * move instead of a tap.
     */
    public static final float TOUCH_SLOP_DP = 4f;
    /**
     * Narrowest width in dp that the stretch handles allow for the text view.
     */
    public static final float MIN_TEXT_WIDTH_DP = 48f;
    /**
     * Bounds for the uniform scale set by the rotate-and-scale handle; e.g. a start scale of 1
     * dragged to ten times the start distance is clamped to 8.
     */
    public static final float MIN_SCALE = 0.2f;
    public static final float MAX_SCALE = 8f;

    /**
     * Action codes passed to each HandleTouchListener; a code other than delete, copy,
     * rotate-scale or stretch-start falls to the default branch, which stretches toward the end
     * side.
     */
    private static final int ACTION_DELETE = 0;
    private static final int ACTION_COPY = 1;
    private static final int ACTION_ROTATE_SCALE = 2;
    private static final int ACTION_STRETCH_START = 3;
    private static final int ACTION_STRETCH_END = 4;

    /**
     * Screen density, used to turn every dp size here into pixels.
     */
    private final float density;
    /**
     * Handle size in pixels, e.g. 24 dp at density 2 gives 48, which makes framePadding 24.
     */
    private final int handleSize;
    private final int framePadding;
    /**
     * Dashed white stroke for the selection frame, built once in the constructor.
     */
    private final Paint framePaint;

    /** The text view that draws the sticker's text. */
    public final StrokeTextView contentView;

    /**
     * Each getter creates its handle on first call and returns the same instance afterwards; a
     * handle becomes a child only through addHandle.
     */
    private final Lazy<DragHandleView> leftTopView = LazyKt.lazy(new IMGTextStickerLeftTopViewClosure2(this));
    private final Lazy<DragHandleView> rightTopView = LazyKt.lazy(new IMGTextStickerRightTopViewClosure2(this));
    private final Lazy<DragHandleView> leftBottomView = LazyKt.lazy(new IMGTextStickerLeftBottomViewClosure2(this));
    private final Lazy<DragHandleView> rightBottomView = LazyKt.lazy(new IMGTextStickerRightBottomViewClosure2(this));
    private final Lazy<DragHandleView> rightBottomTouchView = LazyKt.lazy(new IMGTextStickerRightBottomTouchViewClosure2(this));
    private final Lazy<DragHandleView> rightSideCenterView = LazyKt.lazy(new IMGTextStickerRightSideCenterViewClosure2(this));
    private final Lazy<DragHandleView> mLeftDragView = LazyKt.lazy(new IMGTextStickerMLeftDragViewClosure2(this));
    private final Lazy<DragHandleView> mRightDragView = LazyKt.lazy(new IMGTextStickerMRightDragViewClosure2(this));
    private final Lazy<DragHandleView> mTopDragView = LazyKt.lazy(new IMGTextStickerMTopDragViewClosure2(this));
    private final Lazy<DragHandleView> mBottomDragView = LazyKt.lazy(new IMGTextStickerMBottomDragViewClosure2(this));

    /**
     * True while selected: the frame is drawn, the handles are visible, and a tap on the box asks
     * for editing rather than selecting it.
     */
    private boolean showing;
    /**
     * Text model the view renders; refresh() must run after its fields change for the view to
     * follow.
     */
    private IMGText imgText;

    /** Called after the delete handle took the sticker off its parent. */
    public Function1<? super IMGTextSticker, Unit> onDeleteListener;
    /** Called with the new sticker after the copy handle added it next to this one. */
    public Function1<? super IMGTextSticker, Unit> onCopyListener;
    /** Called when the box is tapped while it is already selected, to edit its text. */
    public Function1<? super IMGTextSticker, Unit> onEditListener;
    /** Called whenever the frame is shown (true) or hidden (false). */
    public Function2<? super IMGTextSticker, ? super Boolean, Unit> onShowingChanged;

    /**
     * Raw screen coordinates of the last applied move, so each move translates the box by the step
     * since then.
     */
    private float lastX;
    private float lastY;
    /**
     * Raw coordinates of the down event, measured against the touch slop; the stretch handles also
     * overwrite downX with their own down point.
     */
    private float downX;
    private float downY;
    /**
     * Set once the finger leaves the slop, so the following up event no longer counts as a tap.
     */
    private boolean moved;
    /**
     * Finger angle, finger distance from the centre, rotation and scale captured at the rotate
     * handle's down event; moves apply changes relative to these.
     */
    private float startAngle;
    private float startDistance;
    private float startRotation;
    private float startScale = 1f;
    /**
     * Text view width at the start of a stretch drag.
     */
    private int startWidth;

    public IMGTextSticker(Context context) {
        this(context, null);
    }

    public IMGTextSticker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are derived from density before any child is added, so the padding and handle
        // sizes agree.
        density = getResources().getDisplayMetrics().density;
        handleSize = (int) (HANDLE_SIZE_DP * density);
        framePadding = handleSize / 2;
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(1.5f * density);
        framePaint.setPathEffect(new DashPathEffect(new float[]{6f * density, 4f * density}, 0f));
        // Starts as white text holding the shared default string until setImgText replaces it.
        imgText = new IMGText(StickerConfiguration.text, Color.WHITE);

        // FrameLayout skips onDraw by default; this enables the frame drawing, and turning
        // clipping off lets children draw past their own bounds.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setPadding(framePadding, framePadding, framePadding, framePadding);
        contentView = new StrokeTextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP);
        // The text view is centred in the padded area, and the dashed frame is later drawn along
        // the edge of that padding.
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public DragHandleView getLeftTopView() { return leftTopView.getValue(); }
    public DragHandleView getRightTopView() { return rightTopView.getValue(); }
    public DragHandleView getLeftBottomView() { return leftBottomView.getValue(); }
    public DragHandleView getRightBottomView() { return rightBottomView.getValue(); }
    public DragHandleView getRightBottomTouchView() { return rightBottomTouchView.getValue(); }
    public DragHandleView getRightSideCenterView() { return rightSideCenterView.getValue(); }
    public DragHandleView getMLeftDragView() { return mLeftDragView.getValue(); }
    public DragHandleView getMRightDragView() { return mRightDragView.getValue(); }
    public DragHandleView getMTopDragView() { return mTopDragView.getValue(); }
    public DragHandleView getMBottomDragView() { return mBottomDragView.getValue(); }

    /** The text the sticker shows. */
    public IMGText getImgText() {
        return imgText;
    }

    /** Sets the text and redraws the sticker for it. */
    public void setImgText(IMGText text) {
        imgText = text;
        // Relayout is requested because new text can change the box size.
        refresh(true);
    }

    /**
     * Adds the handles, applies the current text and selects the sticker. Called once after the
     * sticker was added to its parent.
     */
    public void prepare() {
        // addHandle skips a handle that already has a parent, so a second prepare adds no
        // duplicates; refresh applies the text before show selects the sticker, brings it to front
        // and fires onShowingChanged.
        addHandle(getLeftTopView(), Gravity.START | Gravity.TOP, ACTION_DELETE);
        addHandle(getRightTopView(), Gravity.END | Gravity.TOP, ACTION_COPY);
        addHandle(getRightBottomView(), Gravity.END | Gravity.BOTTOM, ACTION_ROTATE_SCALE);
        addHandle(getMLeftDragView(), Gravity.START | Gravity.CENTER_VERTICAL, ACTION_STRETCH_START);
        addHandle(getMRightDragView(), Gravity.END | Gravity.CENTER_VERTICAL, ACTION_STRETCH_END);
        refresh(true);
        show();
    }

    private void addHandle(DragHandleView handle, int gravity, int action) {
        if (handle.getParent() != null) {
            return;
        }
        addView(handle, new LayoutParams(handleSize, handleSize, gravity));
        // A new handle starts visible only if the sticker is already showing, keeping it in step
        // with setShowing.
        handle.setVisibility(showing ? View.VISIBLE : View.GONE);
        handle.setOnTouchListener(new HandleTouchListener(action));
    }

    /**
     * Scans the children on each call instead of keeping a list, so only attached handles are
     * toggled.
     */
    private List<View> handles() {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DragHandleView) {
                list.add(child);
            }
        }
        return list;
    }

    /**
     * Applies the sticker's text to the text view: text, colours with their alphas, stroke,
     * background, alignment, spacing and typeface. With relayout the box is measured again.
     */
    public void refresh(boolean relayout) {
        IMGText text = imgText;
        // An empty or null text falls back to the shared default string.
        contentView.setText(TextUtils.isEmpty(text.getText()) ? StickerConfiguration.text : text.getText());
        // withAlpha multiplies the colour's own alpha by the model's alpha factor.
        contentView.setTextColor(withAlpha(text.getColor(), text.alpha));
        if (text.isStrokeEnable()) {
            // StrokeTextView doubles the width it receives, so the paint's stroke width ends up
            // equal to text.strokeWidth.
            contentView.setStroke(withAlpha(text.strokeColor, text.strokeAlpha), text.strokeWidth / 2f);
        } else {
            // A zero width turns the outline off in StrokeTextView.onDraw.
            contentView.setStroke(0, 0f);
        }
        contentView.setBackgroundColor(text.isBackgroundEnable()
                ? withAlpha(text.backgroundColor, text.backgroundAlpha) : Color.TRANSPARENT);
        // Alignment values other than start and end fall back to centred.
        switch (text.textAlignment) {
            case IMGText.ALIGN_START:
                contentView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case IMGText.ALIGN_END:
                contentView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                contentView.setGravity(Gravity.CENTER);
                break;
        }
        // Letter spacing is stored in pixels; the text view takes it in ems of its text size.
        contentView.setLetterSpacing(text.textSpacing / Math.max(1f, contentView.getTextSize()));
        contentView.setLineSpacing(text.lineSpacing, 1f);
        contentView.setTypeface(loadTypeface(text.typeFacePath));
        // Inner padding of 8 dp across and 4 dp down, so the background colour extends past the
        // glyphs.
        int pad = (int) (8 * density);
        contentView.setPadding(pad, pad / 2, pad, pad / 2);
        // Without relayout only a redraw happens, which suits changes that keep the box size.
        if (relayout) {
            requestLayout();
        }
        invalidate();
    }

    private Typeface loadTypeface(String path) {
        if (path == null || path.isEmpty()) {
            return Typeface.DEFAULT;
        }
        try {
            if (path.startsWith("asset://")) {
                return Typeface.createFromAsset(getContext().getAssets(), path.substring("asset://".length()));
            }
            return Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean show() {
        if (showing) {
            return false;
        }
        setShowing(true);
        return true;
    }

    @Override
    public boolean dismiss() {
        if (!showing) {
            return false;
        }
        setShowing(false);
        return true;
    }

    /**
     * The only place showing changes; the listener runs after the handles and the frame have been
     * updated.
     */
    private void setShowing(boolean value) {
        showing = value;
        for (View handle : handles()) {
            handle.setVisibility(value ? View.VISIBLE : View.GONE);
        }
        if (value) {
            // Raising the selected sticker above its siblings makes it draw on top and receive
            // touches first.
            bringToFront();
        }
        invalidate();
        if (onShowingChanged != null) {
            onShowingChanged.invoke(this, value);
        }
    }

    @Override
    public boolean remove() {
        ViewParent p = getParent();
        if (!(p instanceof ViewGroup)) {
            return false;
        }
        ((ViewGroup) p).removeView(this);
        return true;
    }

    @Override
    public RectF getFrame() {
        RectF frame = new RectF(0f, 0f, getWidth(), getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(getScaleX(), getScaleY(), getPivotX(), getPivotY());
        matrix.postRotate(getRotation(), getPivotX(), getPivotY());
        matrix.postTranslate(getLeft() + getTranslationX(), getTop() + getTranslationY());
        matrix.mapRect(frame);
        return frame;
    }

    /** A new sticker with a copy of this one's text, scale and rotation, placed a little lower right. */
    public IMGTextSticker copy() {
        IMGTextSticker sticker = new IMGTextSticker(getContext());
        // The copy gets its own IMGText from clone() instead of sharing this reference; handles
        // and listeners are not carried over, so the caller attaches the copy and calls prepare.
        sticker.imgText = imgText.clone();
        sticker.setScaleX(getScaleX());
        sticker.setScaleY(getScaleY());
        sticker.setRotation(getRotation());
        // A 16 dp offset, e.g. 32 px at density 2, keeps the copy visibly apart from its source.
        float offset = 16 * density;
        sticker.setTranslationX(getTranslationX() + offset);
        sticker.setTranslationY(getTranslationY() + offset);
        return sticker;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showing) {
            // The frame runs along the padding edge, e.g. a 200×100 view with 24 px padding draws
            // from 24,24 to 176,76.
            float inset = framePadding;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, framePaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because changing the translation shifts the view's own
                // coordinate system during the drag; returning true claims the gesture so later
                // events arrive here.
                lastX = event.getRawX();
                lastY = event.getRawY();
                downX = lastX;
                downY = lastY;
                moved = false;
                // dragHelperTrack receives 1, 2 and 3 for down, move, and up or cancel, here and
                // in the rotate handle.
                StickerConfiguration.dragHelperTrack.invoke(1);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Moves inside the slop are ignored; lastX and lastY still hold the down point
                // then, so the first real move jumps by the whole distance travelled.
                if (!moved && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < TOUCH_SLOP_DP * density) {
                    return true;
                }
                moved = true;
                setTranslationX(getTranslationX() + dx);
                setTranslationY(getTranslationY() + dy);
                lastX = event.getRawX();
                lastY = event.getRawY();
                StickerConfiguration.dragHelperTrack.invoke(2);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                StickerConfiguration.dragHelperTrack.invoke(3);
                // A cancel never counts as a tap; a tap on an unselected box selects it, while a
                // tap on a selected one asks for editing.
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (showing) {
                        if (onEditListener != null) {
                            onEditListener.invoke(this);
                        }
                    } else {
                        show();
                    }
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Scales the colour's own alpha by a factor clamped to 0..1 and keeps RGB; e.g. alpha 200 with
     * factor 0.5 gives 100, and factor 1.5 keeps 200.
     */
    private static int withAlpha(int color, float alpha) {
        int a = (int) (Color.alpha(color) * Math.min(1f, Math.max(0f, alpha)));
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Runs one handle's action: a tap for delete and copy, a drag for the others. */
    private final class HandleTouchListener implements OnTouchListener {
        private final int action;

        HandleTouchListener(int action) {
            this.action = action;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event is consumed by returning true, so a handle's touches do not reach the
            // sticker's own onTouchEvent.
            switch (action) {
                case ACTION_DELETE:
                    // Delete and copy act on the up event only.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && remove() && onDeleteListener != null) {
                        onDeleteListener.invoke(IMGTextSticker.this);
                    }
                    break;
                case ACTION_COPY:
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && getParent() instanceof ViewGroup) {
                        // The copy reuses this sticker's layout params and must be attached before
                        // prepare adds its handles and selects it; dismissing this one afterwards
                        // leaves the selection with the copy.
                        IMGTextSticker sticker = copy();
                        ((ViewGroup) getParent()).addView(sticker, new ViewGroup.LayoutParams(getLayoutParams()));
                        sticker.prepare();
                        dismiss();
                        if (onCopyListener != null) {
                            onCopyListener.invoke(sticker);
                        }
                    }
                    break;
                case ACTION_ROTATE_SCALE:
                    rotateScale(event);
                    break;
                case ACTION_STRETCH_START:
                    stretch(event, -1);
                    break;
                default:
                    stretch(event, 1);
                    break;
            }
            return true;
        }

        /**
         * Centre of the untransformed box in screen pixels: the parent's screen position plus
         * layout position, translation and half the size, a point that scaling and rotating about
         * a centre pivot leave in place.
         */
        private float[] centerOnScreen() {
            int[] location = new int[2];
            if (getParent() instanceof View) {
                ((View) getParent()).getLocationOnScreen(location);
            }
            return new float[]{
                    location[0] + getLeft() + getTranslationX() + getWidth() / 2f,
                    location[1] + getTop() + getTranslationY() + getHeight() / 2f,
            };
        }

        /**
         * Rotation follows the change in the finger's angle around the centre, and scale follows
         * the ratio of distances; e.g. starting 100 px away at scale 1 and dragging to 150 px
         * gives 1.5, and a quarter turn adds 90 degrees.
         */
        private void rotateScale(MotionEvent event) {
            float[] center = centerOnScreen();
            float dx = event.getRawX() - center[0];
            float dy = event.getRawY() - center[1];
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            float distance = (float) Math.hypot(dx, dy);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startAngle = angle;
                    // Distance is at least 1 so the ratio used on move never divides by zero.
                    startDistance = Math.max(1f, distance);
                    startRotation = getRotation();
                    // Only scaleX is read since both axes are always set together here.
                    startScale = getScaleX();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    setRotation(startRotation + (angle - startAngle));
                    float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startScale * distance / startDistance));
                    setScaleX(scale);
                    setScaleY(scale);
                    StickerConfiguration.dragHelperTrack.invoke(2);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    StickerConfiguration.dragHelperTrack.invoke(3);
                    break;
                default:
                    break;
            }
        }

        /**
         * direction is -1 for the start handle, so dragging it left widens the text; the delta is
         * divided by the view scale to turn screen pixels into unscaled ones, then doubled because
         * the centred text view grows on both sides. E.g. at scale 2, a 40 px drag on the end
         * handle turns a 200 px width into 240.
         */
        private void stretch(MotionEvent event, int direction) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    // Stores the down point in the sticker's shared downX field.
                    startWidth = contentView.getWidth();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float delta = (event.getRawX() - downX) * direction / Math.max(0.01f, getScaleX());
                    int minWidth = (int) (MIN_TEXT_WIDTH_DP * density);
                    ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                    // The new width is clamped below at 48 dp.
                    lp.width = Math.max(minWidth, (int) (startWidth + 2 * delta));
                    contentView.setLayoutParams(lp);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /** A text view that draws an outline under its text when a stroke is set. */
    public static class StrokeTextView extends AppCompatTextView {
        /**
         * Outline colour and half the outline width; a zero width or a fully transparent colour
         * skips the outline.
         */
        private int strokeColor;
        private float strokeWidthPx;

        public StrokeTextView(Context context) {
            super(context);
        }

        public void setStroke(int color, float widthPx) {
            strokeColor = color;
            strokeWidthPx = widthPx;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Layout textLayout = getLayout();
            if (textLayout != null && strokeWidthPx > 0f && Color.alpha(strokeColor) != 0) {
                // The outline is drawn from the same layout first, so the fill that the text view
                // draws lands on top of it; the text view sets the paint's colour again itself.
                TextPaint textPaint = getPaint();
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeJoin(Paint.Join.ROUND);
                textPaint.setStrokeWidth(strokeWidthPx * 2f);
                textPaint.setColor(strokeColor);
                canvas.save();
                // Translates to where TextView draws its layout, the left compound padding and
                // extended top padding, so the outline lines up with the fill.
                canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
                textLayout.draw(canvas);
                canvas.restore();
                // Style and width go back to fill before the normal draw; otherwise the fill pass
                // would be stroked too.
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setStrokeWidth(0f);
            }
            super.onDraw(canvas);
        }
    }
}
