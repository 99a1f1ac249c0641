/*
 * Maps an open file to an extension string by its content. The first bytes are matched against
 * known image signatures through ImageTypeDetector. If none match, MediaMetadataRetriever reads
 * the MIME type from the same file descriptor, and a small table maps video and HEIC/HEIF types to
 * extensions. The stream is closed before the method returns or throws, so callers must not reuse
 * it, and an empty result means the type was not recognized.
 */
package app.helpers;

import android.media.MediaMetadataRetriever;

import java.io.FileInputStream;
import java.io.IOException;

import kotlin.Unit;
import util.CloseHelper;

import org.jetbrains.annotations.NotNull;

public final class FileExtensionDetector {

    @NotNull
    public static String detectFileExtension(@NotNull FileInputStream fis) throws IOException {
        String extension = "";

        try {
            int imageType = ImageTypeDetector.detectImageType(fis);

            if (imageType == -1) {

                // Errors from the retriever are printed and swallowed, leaving the extension empty
                // instead of failing the call.
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                try {
                    metadataRetriever.setDataSource(fis.getFD());

                    String mimeType = metadataRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_MIMETYPE
                    );

                    if (mimeType != null) {
                        if (mimeType.startsWith("video/")) {
                            // Example: video/quicktime becomes quicktime and maps to .mov, while a
                            // subtype not listed, such as video/ogg, leaves the result empty.
                            String extractedType = mimeType.replace("video/", "");

                            switch (extractedType) {
                                case "avi":
                                case "msvideo":
                                    extension = ".avi";
                                    break;
                                case "quicktime":
                                    extension = ".mov";
                                    break;
                                case "x-matroska":
                                    extension = ".mkv";
                                    break;
                                case "mp4":
                                    extension = ".mp4";
                                    break;
                                case "3gpp":
                                    extension = ".3gp";
                                    break;
                                case "x-m4v":
                                    extension = ".m4v";
                                    break;
                                case "webm":
                                    extension = ".webm";
                                    break;
                            }
                        } else if (mimeType.equals("image/heic")) {
                            extension = ".heic";
                        } else if (mimeType.equals("image/heif")) {
                            extension = ".heif";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Release runs in finally so the retriever is freed even when
                        // setDataSource or extraction throws.
                        metadataRetriever.release();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // detectImageType returns an index into the extensions array, so 1 gives .png.
                extension = ImageTypeDetector.extensions[imageType];
            }

            Unit unit = Unit.INSTANCE;
        } catch (Throwable t) {
            try {
                // Failures from signature detection reach the caller after the stream has been
                // closed, with the throwable passed to the close helper.
                throw t;
            } finally {
                CloseHelper.closeFinally(fis, t);
            }
        }

        CloseHelper.closeFinally(fis, null);

        return extension;
    }
}
