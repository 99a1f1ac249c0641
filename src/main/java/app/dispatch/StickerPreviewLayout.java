/*
 * Hosts one StickerLayout as a fixed square whose side comes from a dimension resource, and
 * centers it in onLayout. It reports the child's bitmap rectangle either in the child's own
 * coordinates or shifted into this layout's coordinates. setBitmap keeps the bitmap and also hands
 * it to the child for display.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import gallery.hidepictures.photovault.lockgallery.R;

@SuppressLint( {"ViewConstructor"})
public final class StickerPreviewLayout extends FrameLayout {

    public ImageView previewView;
    public final StickerLayout imgView;
    public Bitmap bitmap;
    public final int size;

    private float getOffsetX() {
        // The offset is half of the free space. A 1080 px wide layout with a 900 px child gives an
        // x offset of 90.
        return (getMeasuredWidth() - imgView.getMeasuredWidth()) / 2f;
    }

    private float getOffsetY() {
        return (getMeasuredHeight() - imgView.getMeasuredHeight()) / 2f;
    }

    public RectF getLayoutBitmapRect() {
        // A fresh RectF is returned on each call, so callers may change it without affecting the
        // child's rectangle. getBitmapRect below does the same in the child's own coordinates.
        RectF rect = new RectF(imgView.getBitmapRect());
        rect.offset(getOffsetX(), getOffsetY());
        return rect;
    }

    public RectF getBitmapRect() {
        RectF rect = new RectF(imgView.getBitmapRect());
        return rect;
    }

    public int getSize() {
        return size;
    }

    public ImageView getPreviewBitmap() {
        return previewView;
    }

    public void setPreviewBitmap(ImageView previewView) {
        this.previewView = previewView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imgView.setImageBitmap(bitmap);
    }

    public StickerLayout getImgView() {
        return imgView;
    }

    // 图片视图固定为 size 大小,居中摆放
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int centerX = (right - left) / 2;
        int centerY = (bottom - top) / 2;
        // The child's measured size and layout params are ignored here. With a 1080x1920 layout
        // and size 900 the child spans (90, 510) to (990, 1410). For an odd size the integer
        // halving loses one pixel, so 901 lays out 900 wide.
        imgView.layout(centerX - size / 2, centerY - size / 2, size / 2 + centerX, size / 2 + centerY);
    }

    public StickerPreviewLayout(Context context) {
        super(context, null, 0);
        // size is read once at construction, and the child is added with that size in both
        // dimensions.
        size = context.getResources().getDimensionPixelSize(R.dimen.dimen_340dp);
        imgView = new StickerLayout(context, 0);
        imgView.setId(R.id.sticker_preview_imgview);
        addView(imgView, new ViewGroup.LayoutParams(size, size));
    }
}
