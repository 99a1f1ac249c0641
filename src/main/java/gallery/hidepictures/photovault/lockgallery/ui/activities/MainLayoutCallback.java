package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.OutputStream;
import java.util.Locale;

import app.events.BackgroundExecutor;
import app.intent.ToastUtils;
import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityKtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import models.FileDirItem;

/**
 * The resize the user confirmed (ConfirmPermissionHandler, granted): the photo at path is scaled
 * to size and written, over the photo itself or, with saveCopy, to a new file beside it
 * ("name_1.jpg", the first free number). Decoding and writing run on the background executor; the
 * stream comes from getFileOutputStreamForResize (an SD-card path asks for its permission first).
 * Once written, the file is scanned, "File saved" is shown and the pages are read again; a failure
 * shows "Resize invalid".
 */
public final class MainLayoutCallback implements Function0<Unit> {
    public final ViewPagerActivity activity;
    public final String path;
    public final boolean saveCopy;
    public final Point size;

    public MainLayoutCallback(ViewPagerActivity activity, String path, boolean saveCopy, Point size) {
        this.activity = activity;
        this.path = path;
        this.saveCopy = saveCopy;
        this.size = size;
    }

    @Override
    public Unit invoke() {
        BackgroundExecutor.execute(this::resize);
        return Unit.INSTANCE;
    }

    private void resize() {
        final Bitmap scaled = decodeScaled();
        if (scaled == null) {
            showResult(false);
            return;
        }
        final String target = saveCopy ? copyPath(path) : path;
        File targetFile = new File(target);
        FileDirItem item = new FileDirItem(target, targetFile.getName(), false, 0, 0L, 0L, 0L);
        ActivityKtKt.getFileOutputStreamForResize(activity, item, stream -> {
            boolean ok = write(scaled, stream, target);
            scaled.recycle();
            if (ok) {
                MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{target}, null, null);
            }
            showResult(ok);
            return Unit.INSTANCE;
        });
    }

    /** The photo decoded at no less than the asked size (sampled down by powers of two), then scaled to it. */
    private Bitmap decodeScaled() {
        if (size == null || size.x <= 0 || size.y <= 0) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= size.x && bounds.outHeight / (sample * 2) >= size.y) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap decoded = BitmapFactory.decodeFile(path, options);
            if (decoded == null) {
                return null;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(decoded, size.x, size.y, true);
            if (scaled != decoded) {
                decoded.recycle();
            }
            return scaled;
        } catch (OutOfMemoryError | RuntimeException e) {
            return null;
        }
    }

    private static boolean write(Bitmap bitmap, OutputStream stream, String target) {
        if (stream == null) {
            return false;
        }
        String lower = target.toLowerCase(Locale.ROOT);
        Bitmap.CompressFormat format = lower.endsWith(".png") ? Bitmap.CompressFormat.PNG
                : lower.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        try {
            boolean ok = bitmap.compress(format, 90, stream);
            stream.flush();
            return ok;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                stream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** "dir/name.ext" becomes "dir/name_1.ext", or the first "name_N.ext" not taken. */
    private static String copyPath(String original) {
        File file = new File(original);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File candidate;
        int n = 1;
        do {
            candidate = new File(file.getParentFile(), base + "_" + n + ext);
            n++;
        } while (candidate.exists());
        return candidate.getAbsolutePath();
    }

    private void showResult(final boolean ok) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            ToastUtils.showToast(activity, ok ? R.string.file_saved : R.string.resize_invalid);
            if (ok) {
                activity.reloadMedia(true);
            }
        });
    }
}
