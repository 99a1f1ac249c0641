/*
 * Writes a Bitmap to a JPEG file, trying a native encoder first and falling back to
 * Bitmap.compress when the native library isn't loaded or the native call fails. The native path
 * encodes at quality 80 from ARGB_8888 pixels. The fallback writes at quality 100 through the
 * stream that openOutputStream2 opens. That helper creates the file through a document entry in
 * its parent directory when SafUtils reports that document access is needed and direct access is
 * off. Otherwise it opens the file directly through StreamUtils.
 */
package torsavia.photoeditor.turbojpeg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.bramerel.edit.ZlEditActivity;

import document.DocumentEntry;

import platform.StorageFlags;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import nativelib.NativeLoader;

import storage.SafUtils;
import storage.StreamUtils;

public class TurboJpegEngine {
    /**
     * Returns true when either encoder reports success; a null outPath makes the fallback return
     * false.
     */
    public static boolean saveJpeg(ZlEditActivity activity, Bitmap bitmap, String outPath) {
        boolean ret = false;
        if (NativeLoader.isLoaded) {
            // The native encoder only gets ARGB_8888 pixels, so a bitmap in another config, such
            // as RGB_565, is first drawn at the same size onto a new ARGB_8888 bitmap.
            if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap bmpARGB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmpARGB);
                Rect dstRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas.drawBitmap(bitmap, null, dstRect, null);
                // The path goes to native code as bytes in the platform default charset, which is
                // UTF-8 on Android.
                ret = compressBitmap(bmpARGB, bmpARGB.getWidth(), bmpARGB.getHeight(), 80, outPath.getBytes(), true);
                // Only the temporary copy is recycled; the caller's bitmap is left as it was.
                bmpARGB.recycle();
            } else {
                ret = compressBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), 80, outPath.getBytes(), true);
            }
        }
        if (!ret) {
            ret = false;
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            if (outPath != null) {
                File file = new File(outPath);

                // Any existing file is removed before a stream is opened for the new output.
                if (file.exists()) {
                    file.delete();
                }

                try {
                    OutputStream outputStream = openOutputStream2(activity, file);
                    // A null stream means no document entry could be made, so ret stays false.
                    if (outputStream != null) {
                        // The fallback compresses the original bitmap rather than the ARGB copy.
                        boolean compressed = bitmap.compress(compressFormat, 100, outputStream);
                        outputStream.close();
                        if (compressed) {
                            ret = true;
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }


    // Native JPEG encoder; the output path is passed as bytes.
    private static native boolean compressBitmap(Bitmap bitmap, int width, int height, int quality, byte[] fileNameBytes, boolean optimize);

    /**
     * Exceptions on the document route are logged and turned into a null result, while exceptions
     * from the direct route propagate to the caller.
     */
    public static OutputStream openOutputStream2(ZlEditActivity mainActivity, File file) throws Exception {
        boolean x = SafUtils.needsDocumentAccess(mainActivity, file.getAbsolutePath());
        if (x && !StorageFlags.useDirectAccess()) {
            try {
                String parent = file.getParent();
                // A path with no parent throws here; the outer catch turns that into null.
                Objects.requireNonNull(parent);
                DocumentEntry externalRssDocument = SafUtils.getDocumentForPath(mainActivity, parent);
                if (externalRssDocument == null) {
                    return null;
                }
                try {
                    // The new entry takes the file's name, and its MIME type comes from the full
                    // path.
                    DocumentEntry findFile = externalRssDocument.createFile(pathutil.FileNames.getMimeType(file.getAbsolutePath()), pathutil.FileNames.getFileName(file.getAbsolutePath()));
                    if (findFile == null) {
                        return null;
                    }
                    return mainActivity.getContentResolver().openOutputStream(findFile.getUri());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return StreamUtils.openOutputStream(mainActivity, file, true);
    }
}
