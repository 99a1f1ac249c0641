/*
 * Glide listener for a seek-preview thumbnail load on an XPlayer. On success and on failure,
 * flushPendingSeek re-sends the last queued thumbnail request as message 9 and clears
 * thumbInProgress. Requests made while a load was running are therefore served once it ends. On
 * success, the drawable is drawn into a new Bitmap that the player keeps weakly in thumbCache. On
 * failure, a log line with the position and video details is written only while the static flag is
 * still unset.
 */
package app.player;

import player.XPlayer;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import kotlin.Unit;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.ss.video.VideoPlayLogger;
import logging.Logger2;

import java.lang.ref.WeakReference;

/**
 * Receives the loaded seek thumbnail and flushes a pending seek request.
 */
public final class ThumbnailRequestListener
        implements RequestListener<Drawable> {

    /** Outer {@link XPlayer} instance. */
    public final XPlayer host;
    /** Position the thumbnail was requested for; used in the failure log. */
    public final int position;
    /** Whether the loaded model must match the player's current path. */
    public final boolean checkPath;

    /** Whether a seek-thumbnail failure has been logged in this run; only the first one is. */
    public static boolean seekThumbFailLogged;

    public ThumbnailRequestListener(XPlayer host, int position, boolean checkPath) {
        this.host = host;
        this.position = position;
        this.checkPath = checkPath;
    }

    /**
     * Re-sends a pending message 9 request, if any, and clears the in-progress flag.
     */
    public final void flushPendingSeek() {
        XPlayer p = host;
        // Position -1 or a null path means nothing is queued. Removing any pending message 9 first
        // leaves just one request in the queue.
        if (p.pendingThumbPosition != -1 && p.pendingThumbPath != null) {
            p.progressHandler.removeMessages(9);
            p.progressHandler.obtainMessage(9, p.pendingThumbPosition, 0, p.pendingThumbPath).sendToTarget();
            p.pendingThumbPosition = -1;
            p.pendingThumbPath = null;
        }
        // The in-progress flag is cleared even when nothing was queued.
        p.thumbInProgress = false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
            DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = resource;
        flushPendingSeek();
        Uri uri = (Uri) model;
        boolean checkPath = this.checkPath;
        XPlayer p = host;
        // With checkPath, a null model or a URI path that differs from currentPath means the
        // player has moved on. Returning true tells Glide the event is handled, and the cache is
        // left unchanged.
        if (checkPath && (model == null || !TextUtils.equals(uri.getPath(), p.currentPath))) {
            return true;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        // Opacity -1 is PixelFormat.OPAQUE, so opaque thumbnails use RGB_565 at 2 bytes per pixel.
        // Others keep alpha with ARGB_8888; a 160x90 translucent one takes 57,600 bytes.
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                drawable.getOpacity() != -1
                        ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        drawable.draw(new Canvas(createBitmap));
        // The weak reference lets the bitmap be collected once nothing else holds it.
        p.thumbCache = new WeakReference(createBitmap);
        // Returning false lets Glide still deliver the drawable to the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target,
            boolean isFirstResource) {
        int position = this.position;
        // Locking on VideoPlayLogger.INSTANCE makes the check and set of the static flag one step,
        // so concurrent failures log only once.
        synchronized (VideoPlayLogger.INSTANCE) {
            if (!seekThumbFailLogged) {
                seekThumbFailLogged = true;
                Logger2.log(App.getAppContext(), "[VP] seekThumbFail " + VideoPlayLogger.INSTANCE.sessionTag()
                        + " pos=" + position
                        + " w=" + VideoPlayLogger.INSTANCE.getVideoWidth()
                        + " h=" + VideoPlayLogger.INSTANCE.getVideoHeight()
                        + " dur=" + VideoPlayLogger.INSTANCE.getDurationMs()
                        + " ext=" + VideoPlayLogger.INSTANCE.extension());
                Unit unit = Unit.INSTANCE;
            }
        }
        // Returning true stops Glide from calling the target's own failure handling.
        flushPendingSeek();
        return true;
    }
}
