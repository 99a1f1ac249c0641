/*
 * An abstract sticker view whose subclasses supply preview drawing, copying, the backing ImageView
 * and get/set access to image data; perspective is ignored unless a subclass overrides it.
 */
package app.sticker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.widget.ImageView;

import me.selnotec.imaging.core.IMGImageData;
import me.selnotec.imaging.view.IMGStickerView;

public abstract class ImageSticker extends IMGStickerView {
    public ImageSticker(Context context) {
        super(context);
    }

    public abstract void applyPreview(Bitmap bitmap, RectF rectF);

    public long getBeforeCopyViewId() {
        // Uses the current time in milliseconds, so two calls within the same millisecond return
        // the same id.
        return System.currentTimeMillis();
    }

    public abstract ImageSticker createCopy(Context context);

    public abstract IMGImageData getIMGImageData();

    public abstract ImageView getImageView();

    public abstract IMGImageData getImgData();

    public abstract void setImgData(IMGImageData imgData);

    public void setPerspective(boolean perspective) {
    }
}
