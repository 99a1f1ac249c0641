/*
 * Callback run after an accuracy re-encode. It first deletes discardFile, then moves resultFile to
 * targetFile and publishes it with the trim range through VideoSaveController. If the publish
 * fails, it posts a SaveState.Error to the public state.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import java.io.File;

import of.Callback;
import kotlin.Unit;

public final class PublishAccuracyAction implements Callback {
    public final File discardFile;
    public final TrimRange trimRange;
    public final VideoSaveController controller;
    public final File resultFile;
    public final File targetFile;

    public PublishAccuracyAction(TrimRange trimRange, VideoSaveController videoSaveController, File file, File file2, File file3, String str) {
        this.controller = videoSaveController;
        this.discardFile = file;
        this.resultFile = file2;
        this.targetFile = file3;
        this.trimRange = trimRange;
    }

    @Override
    public final Object invoke() {
        File file = this.discardFile;
        VideoSaveController videoSaveController = this.controller;
        videoSaveController.getClass();
        // The discarded file is removed before publishing, whether or not the publish then
        // succeeds.
        VideoSaveController.deleteQuietly(file);
        File file2 = this.targetFile;
        File file3 = this.resultFile;
        // Arguments go as controller, destination, range, source, the same order
        // ReencodeOutputCheckAction uses.
        if (!VideoSaveController.moveAndPublish(videoSaveController, file2, this.trimRange, file3)) {
            videoSaveController.getPublicState().postValue(new SaveState.Error("publish failed after accuracy reencode"));
        }
        return Unit.INSTANCE;
    }
}
