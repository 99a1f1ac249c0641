/*
 * Deferred callback that calls VideoSaveController.handleSaveResult for a temp-to-final rename. It
 * passes the captured time, range, files, label and two flags, plus a fixed failure message in
 * place of a caller-supplied one.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import java.io.File;

import of.Callback;
import kotlin.Unit;

public final class RenameTempAction implements Callback {
    public final File tempFile;
    public final File finalFile;
    public final VideoSaveController controller;
    public final String label;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final TrimRange trimRange;
    public final long timeMs;

    public RenameTempAction(long timeMs, TrimRange trimRange, VideoSaveController videoSaveController, File file, File file2, String str, boolean primaryFlag, boolean secondaryFlag) {
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.controller = videoSaveController;
        this.tempFile = file;
        this.label = str;
        this.trimRange = trimRange;
        this.finalFile = file2;
        this.timeMs = timeMs;
    }

    @Override
    public final Object invoke() {
        File file = this.tempFile;
        File file2 = this.finalFile;
        long timeMs = this.timeMs;
        boolean primaryFlag = this.primaryFlag;
        boolean secondaryFlag = this.secondaryFlag;
        // The fixed message names the temp-to-final rename, in the slot where PublishTrimAction
        // passes its caller's message.
        VideoSaveController.handleSaveResult(timeMs, this.trimRange, this.controller, file, file2, this.label, "publish(rename) temp->final failed", primaryFlag, secondaryFlag);
        return Unit.INSTANCE;
    }
}
