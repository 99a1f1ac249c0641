/*
 * Frame layout holding one square StickerLayout, sized from the cm_dp_700 dimension and centered
 * by its own onLayout. A bitmap set here is stored and passed straight into that child, and the
 * rect getters report where the child draws it, either in the child's coordinates or shifted into
 * this layout's. getPaletteBitmap snapshots everything this layout draws into a new ARGB_8888
 * bitmap.
 */
package me.selnotec.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import gallery.hidepictures.photovault.lockgallery.R;

import app.dispatch.StickerLayout;
import utils.BitmapUtils;

public final class IMGViewLayout extends FrameLayout {
    public final StickerLayout imgView;
    public final int size;
    public Bitmap bitmap;
    public ImageView previewBitmap;

    public IMGViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        size = context.getResources().getDimensionPixelSize(R.dimen.cm_dp_700);
        // The id lets this child be found with findViewById from this layout or its ancestors.
        imgView = new StickerLayout(context, 0);
        imgView.setId(R.id.image_sticker_layout);

        addView(imgView, new ViewGroup.LayoutParams(size, size));
    }


    public final RectF getLayoutBitmapRect() {
        RectF bitmapRect = new RectF(imgView.getBitmapRect());
        // Offsets are half the gap between this layout's and the child's measured sizes; with
        // width 1080 and a 700-pixel child the rect moves right by 190.
        bitmapRect.offset(getOffsetX(), getOffsetY());
        return bitmapRect;
    }

    public final Bitmap getPaletteBitmap() {
        Bitmap bitmap = BitmapUtils.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The snapshot takes this layout's current width and height, so it reflects the view only
        // after layout has run.
        this.draw(canvas);
        return bitmap;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the sticker child is placed; with width 1080 and size 700 it spans 190 to 890. size
        // / 2 truncates, so an odd size such as 701 leaves the child 700 pixels wide.
        int centerX = (right - left) / 2;
        int centerY = (bottom - top) / 2;

        imgView.layout(
                centerX - size / 2,
                centerY - size / 2,
                centerX + size / 2,
                centerY + size / 2
        );
    }

    private float getOffsetX() {
        return (getMeasuredWidth() - imgView.getMeasuredWidth()) / 2.0F;
    }

    private float getOffsetY() {
        return (getMeasuredHeight() - imgView.getMeasuredHeight()) / 2.0F;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.imgView.setImageBitmap(bitmap);
    }

    public final RectF getBitmapRect() {
        return new RectF(
                this.imgView.getBitmapRect()
        );
    }

    public final StickerLayout getImgView() {
        return imgView;
    }

    public final int getSize() {
        return size;
    }

    public final ImageView getPreviewBitmap() {
        return previewBitmap;
    }

    public final void setPreviewBitmap(ImageView imageView) {
        this.previewBitmap = imageView;
    }
}
