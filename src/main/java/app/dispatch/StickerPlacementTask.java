/*
 * Places a sticker that has just been added relative to an existing one. In GALLERY1 mode with
 * centerOnLoad, StickerLayout.applyViewPosition decides the position. Otherwise the new item is
 * offset from the anchor sticker, checked against the target's bitmap rectangle, and, if it would
 * spill over, placed by copyCallback or at random. That branch then shows the item with its frame.
 * The sizes it reads stay zero until the views have been laid out.
 */
package app.dispatch;

import android.graphics.PointF;
import android.util.Size;
import android.view.View;

import com.ga.editor.basecommon.AppType;

import messaging2.FixRangeFlags;
import me.selnotec.imaging.view.IMGStickerView;

public final class StickerPlacementTask implements Runnable {

    public final StickerLayout target;
    public final boolean centerOnLoad;
    public final StickerData item;
    public final IMGStickerView sticker;

    public StickerPlacementTask(StickerLayout target, boolean centerOnLoad, StickerData item, IMGStickerView sticker) {
        this.target = target;
        this.centerOnLoad = centerOnLoad;
        this.item = item;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        // This branch sets no visibility or frame flag itself, unlike the else branch.
        if (FixRangeFlags.appType == AppType.GALLERY1 && centerOnLoad) {
            StickerLayout.applyViewPosition(target, item);
        } else {
            // 新贴纸放在原贴纸右下方的偏移处,超出图片范围时另找位置
            IMGStickerView anchor = sticker;
            float newX = anchor.getX() + ((float) anchor.getWidth() / 5);
            // Both offsets use the anchor's width. An anchor 200 px wide at (50, 80) puts the new
            // item at (90, 120).
            float newY = anchor.getY() + ((float) anchor.getWidth() / 5);

            // dx and dy are the new item's right and bottom edges. Only the bitmap rectangle's
            // right and bottom limits are checked.
            float dx = (newX + item.getWidth());
            float dy = (newY + item.getHeight());
            if (dx > target.getBitmapRect().right || dy > target.getBitmapRect().bottom) {
                View metaView = item.getContentView();
                if (target.copyCallback != null && metaView != null) {
                    PointF metaPos = target.copyCallback.findPlacement(new Size(item.getWidth(), item.getHeight()), new Size(metaView.getWidth(), metaView.getHeight()));
                    item.setX(metaPos.x);
                    item.setY(metaPos.y);
                } else {
                    // The random origin keeps the item's right and bottom edges inside the bitmap
                    // rectangle. For example, right = 1000 and width = 200 give an x in [0, 800).
                    float randomX = (float) (Math.random() * (target.getBitmapRect().right - item.getWidth()));
                    float randomY = (float) (Math.random() * (target.getBitmapRect().bottom - item.getHeight()));
                    item.setX(randomX);
                    item.setY(randomY);
                }
            } else {
                item.setX(newX);
                item.setY(newY);
            }

            // Every placement in this branch ends by drawing the frame, making the item visible
            // and requesting a redraw.
            item.setDrawAround(true);
            item.setVisibility(View.VISIBLE);
            item.invalidate();
        }
    }
}
