package me.selnotec.imaging.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import me.selnotec.imaging.core.sticker.IMGSticker;
import stickercallback.StickerCallback;

/**
 * The picture being edited, drawn fitted into the view, with the layer of its text stickers over
 * it. It adds new text boxes, keeps track of
 * the selected one (only one shows its frame at a time) and of the one edited last, and reports
 * what happens to them to its {@link StickerCallback}. The stickers added while a text edit is
 * open carry that edit's tag, so that cancelling the edit can take them off again.
 */
public class IMGView extends FrameLayout {

    /** Draw type while text is being edited: a tap on a selected text opens the input panel. */
    public static final int DRAW_TYPE_TEXT = 0;
    /** Draw type while no text edit is open. */
    public static final int DRAW_TYPE_NONE = 1;

    /** Told when a sticker is taken off this view. */
    public interface StickerListener {
        void onStickerRemoved(IMGSticker sticker);
    }

    private IMGTextSticker textView;
    private IMGTextSticker lastEditedTextView;
    private boolean textEditing;
    private int drawType = DRAW_TYPE_NONE;
    private Long editTag;
    private StickerCallback callBack;
    private StickerListener stickerListener;
    private int stickerLimitCount;
    private Bitmap bitmap;
    private final RectF bitmapRect = new RectF();
    private final Matrix bitmapMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setWillNotDraw(false);
    }

    /** The picture under the stickers, drawn fitted into the view. */
    public void setImageBitmap(Bitmap image) {
        bitmap = image;
        updateBitmapRect();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** Where the picture is drawn in this view; the whole view while there is no picture. */
    public RectF getBitmapRect() {
        updateBitmapRect();
        return bitmapRect;
    }

    private void updateBitmapRect() {
        bitmapRect.set(0f, 0f, getWidth(), getHeight());
        bitmapMatrix.reset();
        if (bitmap != null && !bitmap.isRecycled() && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            bitmapMatrix.setRectToRect(src, new RectF(0f, 0f, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            bitmapMatrix.mapRect(bitmapRect, src);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBitmapRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            updateBitmapRect();
            canvas.drawBitmap(bitmap, bitmapMatrix, bitmapPaint);
        }
    }

    /** Shows the view again at full opacity. */
    public void show() {
        setAlpha(1f);
        setVisibility(View.VISIBLE);
    }

    /** Draws every text sticker again from its text. */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMGTextSticker) {
                ((IMGTextSticker) child).refresh(false);
            }
        }
        invalidate();
    }

    /** The stickers on the picture, in drawing order. */
    public List<IMGSticker> getAllStickers() {
        List<IMGSticker> stickers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMGSticker) {
                stickers.add((IMGSticker) child);
            }
        }
        return stickers;
    }

    public int stickerCount() {
        return getAllStickers().size();
    }

    /** How many stickers the picture may hold; 0 for no limit. addTextView adds none past it. */
    public int getStickerLimitCount() {
        return stickerLimitCount;
    }

    public void setStickerLimitCount(int count) {
        stickerLimitCount = count;
    }

    /** The selected text sticker, or null. */
    public IMGTextSticker getTextView() {
        return textView;
    }

    /** The text sticker that was selected last, kept after it is deselected. */
    public IMGTextSticker getLastEditedTextView() {
        return lastEditedTextView;
    }

    public boolean getTextEditing() {
        return textEditing;
    }

    /** Opening a text edit starts a new edit tag, which the stickers added during it carry. */
    public void setTextEditing(boolean editing) {
        if (editing && !textEditing) {
            editTag = SystemClock.uptimeMillis();
        }
        textEditing = editing;
        drawType = editing ? DRAW_TYPE_TEXT : drawType;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int type) {
        drawType = type;
        if (type != DRAW_TYPE_TEXT) {
            textEditing = false;
        }
    }

    /** The tag of the open text edit, or null when none was opened. */
    public Long getEditTag() {
        return editTag;
    }

    public void setEditTag(Long tag) {
        editTag = tag;
    }

    public StickerCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(StickerCallback callback) {
        callBack = callback;
    }

    public StickerListener getStickerListener() {
        return stickerListener;
    }

    public void setStickerListener(StickerListener listener) {
        stickerListener = listener;
    }

    /**
     * Adds a new text sticker in the middle of the view, tagged with the open edit. At the sticker
     * limit no sticker is added and the selected one (or a new one that is not added) is returned.
     */
    public IMGTextSticker addTextView() {
        if (stickerLimitCount > 0 && stickerCount() >= stickerLimitCount) {
            return textView != null ? textView : new IMGTextSticker(getContext());
        }
        IMGTextSticker sticker = new IMGTextSticker(getContext());
        sticker.setTag(editTag);
        addView(sticker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        select(sticker);
        if (callBack != null) {
            callBack.onStickerAdded(sticker);
        }
        return sticker;
    }

    /** Called after stickers were taken off: forgets the ones that are gone. */
    public void onStickersRemoved() {
        if (textView != null && textView.getParent() != this) {
            textView = null;
        }
        if (lastEditedTextView != null && lastEditedTextView.getParent() != this) {
            lastEditedTextView = null;
        }
        invalidate();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof IMGTextSticker) {
            wire((IMGTextSticker) child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == textView) {
            textView = null;
        }
    }

    private void wire(IMGTextSticker sticker) {
        sticker.onShowingChanged = (s, showing) -> {
            if (showing) {
                select(s);
            } else if (s == textView) {
                textView = null;
                if (callBack != null) {
                    callBack.onStickerDismissed();
                }
            }
            return Unit.INSTANCE;
        };
        sticker.onEditListener = s -> {
            if (callBack != null) {
                callBack.onTextEdit(s.getImgText(), s);
            }
            return Unit.INSTANCE;
        };
        sticker.onDeleteListener = s -> {
            if (s == textView) {
                textView = null;
            }
            if (s == lastEditedTextView) {
                lastEditedTextView = null;
            }
            if (callBack != null) {
                callBack.onDeleteSticker(s);
            }
            if (stickerListener != null) {
                stickerListener.onStickerRemoved(s);
            }
            return Unit.INSTANCE;
        };
        sticker.onCopyListener = copy -> {
            copy.setTag(editTag);
            if (callBack != null) {
                callBack.onStickerCopied(SystemClock.uptimeMillis(), copy);
            }
            return Unit.INSTANCE;
        };
    }

    /** Makes sticker the selected one; the others hide their frames. */
    private void select(IMGTextSticker sticker) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != sticker && child instanceof IMGTextSticker) {
                IMGTextSticker other = (IMGTextSticker) child;
                if (other.isShowing()) {
                    // Hiding another sticker must not clear the selection made here.
                    other.onShowingChanged = null;
                    other.dismiss();
                    wire(other);
                }
            }
        }
        if (!sticker.isShowing()) {
            sticker.show();
        }
        boolean changed = textView != sticker;
        textView = sticker;
        lastEditedTextView = sticker;
        if (changed && callBack != null) {
            callBack.onStickerShown(sticker, true);
        }
    }

    /** A tap on the picture outside every sticker deselects the selected one. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return textView != null;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && textView != null) {
            textView.dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
