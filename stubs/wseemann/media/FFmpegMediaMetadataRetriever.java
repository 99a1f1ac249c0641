/*
 * Stand-in for wseemann's FFmpegMediaMetadataRetriever (an FFmpeg-based native library that no
 * registry serves). It reads through the platform's MediaMetadataRetriever instead of FFmpeg, so
 * it handles the formats the device's own decoders handle; only the members the app calls.
 */
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

public class FFmpegMediaMetadataRetriever {
    public static final int OPTION_PREVIOUS_SYNC = MediaMetadataRetriever.OPTION_PREVIOUS_SYNC;
    public static final int OPTION_NEXT_SYNC = MediaMetadataRetriever.OPTION_NEXT_SYNC;
    public static final int OPTION_CLOSEST_SYNC = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public FFmpegMediaMetadataRetriever() {
    }

    public void setDataSource(String path) throws IllegalArgumentException {
        retriever.setDataSource(path);
    }

    /**
     * The value of an FFmpeg metadata key ("duration" in ms, "width"/"video_width",
     * "height"/"video_height", "rotate"), or null when the file has none or the key is unknown.
     */
    public String extractMetadata(String key) {
        if (key == null) return null;
        switch (key) {
            case "duration":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            case "width":
            case "video_width":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            case "height":
            case "video_height":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            case "rotate":
            case "video_rotation":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            case "mime_type":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            case "bitrate":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            default:
                return null;
        }
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    /** The frame near [timeUs], scaled to fit within width x height (aspect kept). */
    public Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        if (Build.VERSION.SDK_INT >= 27) {
            return retriever.getScaledFrameAtTime(timeUs, option, width, height);
        }
        Bitmap frame = retriever.getFrameAtTime(timeUs, option);
        if (frame == null || width <= 0 || height <= 0) return frame;
        float scale = Math.min((float) width / frame.getWidth(), (float) height / frame.getHeight());
        if (scale >= 1f) return frame;
        Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * scale)),
                Math.max(1, Math.round(frame.getHeight() * scale)), true);
        if (scaled != frame) frame.recycle();
        return scaled;
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
