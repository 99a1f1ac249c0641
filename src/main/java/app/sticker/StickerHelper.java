/*
 * Holds a sticker view and its container and gives default selection behaviour. Selecting moves
 * the view to the front, gives it the manager's focus and tells the container's sticker callback;
 * deselecting removes focus. Text-edit and gesture events go to the same callback when a container
 * and callback are set. The remaining base operations do nothing or return false. Without a
 * container, selection only flips the flag and changes neither order nor focus.
 */
package app.sticker;

import android.graphics.Canvas;
import android.view.View;

import app.callback.StickerCallback;

import app.dispatch.StickerLayout;

import app.manager.StickerManager;

import me.selnotec.imaging.view.IMGStickerView;

/**
 * Sticker helper with default sticker operation implementation
 *
 */
public final class StickerHelper<StickerView extends View & Sticker> implements StickerBase, StickerBase.StickerStateListener {

    /**
     * The view this helper acts for; it is passed to the order update on every real selection
     * change.
     */
    public StickerView view;
    public StickerLayout container;
    public boolean selected;

    public StickerHelper() {
    }

    public StickerHelper(int i) {
    }

    /**
     * Acts only on a real change of state, so repeated calls with the same value neither reorder
     * the view nor notify the callback again.
     */
    @Override
    public void setSelected(boolean selected) {
        StickerView view = this.view;
        if(selected) {
            if (!this.selected) {
                this.selected = true;
                updateStickerOrder(view, true);
            }
        } else {
            if (this.selected) {
                this.selected = false;
                updateStickerOrder(view, false);
            }
        }
    }

    @Override
    public void setContainer(StickerLayout container) {
        this.container = container;
    }

    /**
     * Passes the view's text and the view itself to the container's callback; nothing happens if
     * the container or its callback is unset.
     */
    public void notifyTextEdit(IMGStickerView v) {
        if(container != null) {
            StickerCallback<? super Sticker> stickerCallback = container.stickerCallback;
            if (stickerCallback != null)
                stickerCallback.onTextEdited(v.getImgText(), v);
        }
    }

    /**
     * A touch gesture on the sticker began; the container's sticker callback is told, as it is
     * told the gesture's end.
     */
    public void onGestureStart() {
        if (container != null) {
            StickerCallback<? super Sticker> stickerCallback = container.stickerCallback;
            if (stickerCallback != null)
                stickerCallback.onGestureStart();
        }
    }

    public void refreshContainer() {
        if (container != null) {
            container.notifyCallbackEvent();
        }
    }

    /**
     * When selecting, the child index is read before and after bringToFront, so the callback
     * learns whether the view actually moved. A stable sticker, or one already focused, is not
     * refocused. The callback gets the manager's focused sticker, which is not v when v is stable,
     * and gets nothing if no sticker has focus.
     */
    public <V extends View & Sticker> void updateStickerOrder(V v, boolean selected) {

        StickerLayout c = this.container;
        if(c == null)
            return;

        final StickerManager manager = c.stickerManager;
        if (selected) {
            int fromPos = c.indexOfChild(v);
            v.bringToFront();
            if((manager.getFocusSticker() != v) && !v.isStable())
                manager.focus((Sticker) v);

            int toPos = c.indexOfChild(v);
            c.invalidate();

            // Notify the callback of the current sticker and whether its order changed
            StickerCallback<? super Sticker> cb = c.stickerCallback;
            if(cb != null) {
                Sticker s = manager.getFocusSticker();
                if(s != null) {
                    cb.onStickerAdded(s, fromPos != toPos);
                }
            }
        } else {
            // Deselection only unfocuses and redraws; the callback is not told.
            manager.unfocus((Sticker) v);
            c.invalidate();
        }
    }

    @Override
    public void setListener(StickerStateListener listener) {
    }

    @Override
    public void drawSticker(Canvas canvas, float padding) {
    }

    @Override
    public void setStable(boolean b) {
        // Do nothing
    }

    @Override
    public boolean isStable() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }
}
