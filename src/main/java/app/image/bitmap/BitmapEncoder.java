package app.image.bitmap;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.dispatch7.ResourceHolder;
import app.image.codec.DecodeOptions;
import app.image.codec.ResourceEncoder;

/**
 * Writes a bitmap resource to a file: PNG when the bitmap has alpha (so transparency survives),
 * JPEG at quality 90 otherwise, as Glide's own bitmap encoder does by default.
 */
public final class BitmapEncoder implements ResourceEncoder<Bitmap> {

    @Override
    public boolean encode(@NonNull ResourceHolder<Bitmap> resource, @NonNull File file, @NonNull DecodeOptions options) {
        Bitmap bitmap = resource.get();
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // A failed write leaves false; the caller treats the file as not written.
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            Log.d("BitmapEncoder", "Failed to encode Bitmap", e);
            return false;
        }
    }

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull DecodeOptions options) {
        return EncodeStrategy.TRANSFORMED;
    }
}
