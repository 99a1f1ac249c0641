/*
 * Compresses a bitmap into the file at filePath and, once that file is written, renames it to
 * targetPath, on whatever thread runs the task. A failed compression or an exception skips the
 * rename, leaving targetPath untouched.
 */
package com.lanbetec.photoeditor.drawing;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaveTask implements Runnable {

    public final String filePath, targetPath;
    public final Bitmap bitmap;
    public final Bitmap.CompressFormat format;
    public final int quality, fallbackQuality;

    public BitmapSaveTask(String filePath, Bitmap bitmap, Bitmap.CompressFormat format, int quality, int fallbackQuality, String target) {
        this.filePath = filePath;
        this.bitmap = bitmap;
        this.format = format;
        this.quality = quality;
        this.fallbackQuality = fallbackQuality;
        this.targetPath = target;
    }

    @Override
    public void run() {
        FileOutputStream os = null;
        try {
            // Opening the stream truncates any earlier content at filePath.
            os = new FileOutputStream(filePath);
            // Retry with the fallback quality when the first compression fails
            if (!bitmap.compress(format, quality, os)) {
                os.close();
                // Reopening truncates the partial output of the failed attempt before trying
                // fallbackQuality.
                os = new FileOutputStream(filePath);
                if (!bitmap.compress(format, fallbackQuality, os)) {
                    // When both qualities fail, the task returns without renaming; the finally
                    // block still closes the stream.
                    return;
                }
            }
            os.close();
            // Closing before the rename ensures every byte is written before the file moves.
            new File(filePath).renameTo(new File(targetPath));
        } catch (Exception e) {
            // Any exception is printed and not rethrown, so the task simply ends without renaming.
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
