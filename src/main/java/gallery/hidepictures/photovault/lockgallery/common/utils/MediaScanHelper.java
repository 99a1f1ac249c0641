/*
 * Holds the scan counter and target that MediaScanCompletionListener compares, and asks the system
 * media scanner to index one path.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import app.intent.MediaUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class MediaScanHelper {

    public static final AtomicInteger scanTarget = new AtomicInteger(0);

    public static final AtomicInteger scanCounter = new AtomicInteger(0);

    public static void scanFile(Context context, String filePath) {
        String mimeType;
        if (MediaUtils.maxRetries == 5) {
            return;
        } else {
            File file = new File(filePath);
            if (file.isDirectory()) {
                mimeType = "*/*";
            } else {
                mimeType = MediaUtils.getMimeType(filePath);
            }
            MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{mimeType}, null);
        }
    }
}
