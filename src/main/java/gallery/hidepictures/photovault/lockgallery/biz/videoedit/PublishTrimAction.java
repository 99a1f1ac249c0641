/*
 * Deferred callback that hands a finished trim save to VideoSaveController.handleSaveResult. It
 * passes the time, range, temp and final files, label, failure message and two flags, all captured
 * at construction. It does no work of its own, so every outcome comes from handleSaveResult.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import java.io.File;

import of.Callback;
import kotlin.Unit;

public final class PublishTrimAction implements Callback {
    public final File tempFile;
    public final TrimRange trimRange;
    public final File finalFile;
    public final VideoSaveController controller;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final String failureMessage;
    public final String label;
    public final long timeMs;

    public PublishTrimAction(long timeMs, TrimRange trimRange, VideoSaveController videoSaveController, File file, File file2, String str, String str2, boolean primaryFlag, boolean secondaryFlag) {
        this.timeMs = timeMs;
        this.trimRange = trimRange;
        this.controller = videoSaveController;
        this.tempFile = file;
        this.finalFile = file2;
        this.failureMessage = str;
        this.label = str2;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

    @Override
    public final Object invoke() {
        File file = this.tempFile;
        File file2 = this.finalFile;
        String str = this.failureMessage;
        boolean primaryFlag = this.primaryFlag;
        boolean secondaryFlag = this.secondaryFlag;
        // Argument order differs from the constructor. Here the label comes before the failure
        // message, while the constructor takes the failure message (str) before the label (str2).
        VideoSaveController.handleSaveResult(this.timeMs, this.trimRange, this.controller, file, file2, this.label, str, primaryFlag, secondaryFlag);
        return Unit.INSTANCE;
    }
}
