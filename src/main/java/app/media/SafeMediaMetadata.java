/*
 * Reads metadata from a file descriptor with MediaMetadataRetriever and never lets an exception
 * escape. Runtime and other exceptions are logged to CrashReporter and recorded. IOException is
 * only logged. The retriever is released in finally whenever it was constructed. Each method
 * returns null when extraction fails or yields no usable value. A failure during release is logged
 * and does not replace the result.
 */
package app.media;

import app.logging.LogUtils;

import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import crash.CrashReporter;

import java.io.FileDescriptor;
import java.io.IOException;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SafeMediaMetadata {

    /**
     * Returns the container MIME type string. It is null if the retriever reports none or anything
     * throws before extraction completes.
     */
    @Nullable
    public static String getMimeType(@NotNull FileDescriptor fileDescriptor) {
        MediaMetadataRetriever retriever = null;
        String mimeType = null;

        try {
            // No call here declares IOException; this keeps its handler below legal.
            if (false) {
                throw new IOException();
            }
            // The retriever is created inside try, so a constructor failure leaves it null and
            // finally skips release.
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(fileDescriptor);
            mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

        } catch (RuntimeException e) {
            // RuntimeException must be caught before Exception, since it is a subclass. The same
            // order lets it be recorded separately from the IO branch.
            CrashReporter.getInstance().log("SafeMediaMetadataRetriever: " + e.getMessage());
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        } catch (IOException e) {
            CrashReporter.getInstance().log("SafeMediaMetadataRetriever IO: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            CrashReporter.getInstance().log("SafeMediaMetadataRetriever: " + e.getClass().getSimpleName() + " - " + e.getMessage());
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        } finally {
            // This stays null only if construction failed.
            if (retriever != null) {
                try {
                    // Release errors are caught here because an exception thrown from finally
                    // would discard the value about to be returned.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter reporter = CrashReporter.getInstance();
                    LogUtils.logWithPrefix("SafeMediaMetadataRetriever release failed: ", e.getMessage(), reporter);
                }
            }
        }
        // This is still the initial null on every failure path.
        return mimeType;
    }

    /**
     * Returns the video width and height as a Point, or null unless both dimensions parse to
     * positive integers. The ParcelFileDescriptor is not closed here.
     */
    @Nullable
    public static Point getVideoSize(@NotNull ParcelFileDescriptor parcelFileDescriptor) {
        MediaMetadataRetriever retriever = null;
        Point size = null;

        try {
            // No call here declares IOException; this keeps its handler below legal.
            if (false) {
                throw new IOException();
            }
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(parcelFileDescriptor.getFileDescriptor());

            String widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            // Zero defaults make a missing or unparsable dimension fail the positive check below.
            int width = 0;
            int height = 0;

            if (widthString != null) {
                // toIntOrNull yields null for text such as "abc" or values beyond int range, so
                // width stays 0.
                Integer parsedWidth = StringsKt.toIntOrNull(widthString);
                if (parsedWidth != null) {
                    width = parsedWidth;
                }
            }

            if (heightString != null) {
                Integer parsedHeight = StringsKt.toIntOrNull(heightString);
                if (parsedHeight != null) {
                    height = parsedHeight;
                }
            }

            // For example, "1920" and "1080" give Point(1920, 1080). "1920" with a missing height
            // leaves height 0, so null is returned.
            if (width > 0 && height > 0) {
                size = new Point(width, height);
            }

        } catch (RuntimeException e) {
            CrashReporter.getInstance().log("SafeMediaMetadataRetriever: " + e.getMessage());
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        } catch (IOException e) {
            CrashReporter.getInstance().log("SafeMediaMetadataRetriever IO: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            CrashReporter.getInstance().log("SafeMediaMetadataRetriever: " + e.getClass().getSimpleName() + " - " + e.getMessage());
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter reporter = CrashReporter.getInstance();
                    LogUtils.logWithPrefix("SafeMediaMetadataRetriever release failed: ", e.getMessage(), reporter);
                }
            }
        }
        return size;
    }

}
