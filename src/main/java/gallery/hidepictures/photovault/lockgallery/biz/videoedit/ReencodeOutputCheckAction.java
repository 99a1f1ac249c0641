/*
 * Checks a re-encode output and picks the next step. An invalid output, or a publish that fails,
 * goes to launchAccuracyFallback with a reason string. A successful publish deletes the temp file.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import java.io.File;

import of.Callback;
import kotlin.Unit;

public final class ReencodeOutputCheckAction implements Callback {
    public final File outputFile;
    public final File tempFile;
    public final File targetFile;
    public final VideoSaveController controller;
    public final TrimRange trimRange;

    public ReencodeOutputCheckAction(File file, VideoSaveController videoSaveController, File file2, File file3, TrimRange trimRange) {
        this.outputFile = file;
        this.controller = videoSaveController;
        this.tempFile = file2;
        this.targetFile = file3;
        this.trimRange = trimRange;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        File file = this.outputFile;
        boolean exists = file.exists();
        File file2 = this.tempFile;
        File file3 = this.targetFile;
        VideoSaveController videoSaveController = this.controller;
        TrimRange trimRange = this.trimRange;
        // The output counts as invalid if it is missing, under 1024 bytes, or not decodable. The
        // cheap checks run first, so a 900-byte file falls back without isDecodableVideo ever
        // being called.
        if (!exists || file.length() < 1024 || !VideoSaveController.isDecodableVideo(file)) {
            VideoSaveController.launchAccuracyFallback(trimRange, videoSaveController, file, file2, file3, "reencode output invalid");
            unit = Unit.INSTANCE;
        } else if (!VideoSaveController.moveAndPublish(videoSaveController, file3, trimRange, file)) {
            VideoSaveController.launchAccuracyFallback(trimRange, videoSaveController, file, file2, file3, "publish reencode failed");
            unit = Unit.INSTANCE;
        } else {
            // The temp file is deleted only on success, so both fallback paths are handed it while
            // it still exists.
            VideoSaveController.deleteQuietly(file2);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
