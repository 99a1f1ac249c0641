/*
 * Reads one video frame with MediaMetadataRetriever and hands it to the UI thread. It opens the
 * path, takes the sync frame closest to the time, and posts a DispatchRunnable of kind 3 carrying
 * the player and bitmap through the activity.
 */
package app.player;

import player.XPlayer;
import app.task.DispatchRunnable;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

public final class VideoFrameTask implements Runnable {

    /** Outer {@link XPlayer} reference. */
    public final XPlayer owner;
    /** Video source path or content URI. */
    public final String path;
    /** Frame timestamp in milliseconds. */
    public final long timeUs;

    public VideoFrameTask(XPlayer owner, String path, long timeUs) {
        this.owner = owner;
        this.path = path;
        this.timeUs = timeUs;
    }

    /**
     * Extracts a video frame at {@link #timeUs} and posts the result to the main thread.
     */
    @Override
    public final void run() {
        Bitmap bitmap = null;
        String videoPath = path;
        long frameTimeUs = timeUs;
        XPlayer builder = owner;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (videoPath.startsWith("content://")) {
                retriever.setDataSource(builder.context, Uri.parse(videoPath));
            } else {
                retriever.setDataSource(videoPath);
            }
            // The timeUs field holds milliseconds, so multiplying by 1000 gives the microseconds
            // getFrameAtTime expects: 2500 becomes 2,500,000. OPTION_CLOSEST_SYNC returns the
            // nearest key frame, which may not be at that exact time.
            bitmap = retriever.getFrameAtTime(
                    frameTimeUs * 1000L,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Throwable ignored) {
        } finally {
            // Any failure leaves bitmap null. The retriever is released either way, and its own
            // release errors are ignored.
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
        // The result is posted even when bitmap is null.
        builder.activity.runOnUiThread(new DispatchRunnable(3, builder, bitmap));
    }
}
