/*
 * Returns the retriever's frame near timeUs, using option 2,
 * MediaMetadataRetriever.OPTION_CLOSEST_SYNC, scaled to fit within width by height.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public final class ScaledFrameExtractor {
    public static Bitmap extractScaledFrame(MediaMetadataRetriever mediaMetadataRetriever, long timeUs, int width, int height) {
        return mediaMetadataRetriever.getScaledFrameAtTime(timeUs, 2, width, height);
    }
}
