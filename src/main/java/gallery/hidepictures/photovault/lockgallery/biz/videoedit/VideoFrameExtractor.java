/*
 * Returns the retriever's frame near timeUs using OPTION_CLOSEST_SYNC, scaled to fit within 540 by
 * 960 pixels.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public final class VideoFrameExtractor {
    public static Bitmap extractFrame(MediaMetadataRetriever mediaMetadataRetriever, long timeUs) {
        return mediaMetadataRetriever.getScaledFrameAtTime(timeUs, 2, 540, 960);
    }
}
