/*
 * Callback that re-encodes a clip. It runs MediaExporter, built with the controller's context and
 * exportParam, on the VideoClipCommand, and passes export a CacheFileFilter built from the output,
 * temp and target files and the range. Any throwable from building the exporter or from the export
 * call switches to VideoSaveController.launchAccuracyFallback with the same files and range. That
 * fallback gets a reason string that carries the exception message.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import android.content.Context;

import java.io.File;

import app.callbacks.DispatchHelper;
import app.export.MediaExporter;
import videoclip.VideoClipCommand;
import of.Callback;
import kotlin.Unit;
import filters.CacheFileFilter;

public final class ReencodeAction implements Callback {
    public final File outputFile;
    public final File tempFile;
    public final File targetFile;
    public final TrimRange trimRange;
    public final VideoClipCommand command;
    public final VideoSaveController controller;
    public final long exportParam;

    public ReencodeAction(VideoSaveController videoSaveController, long exportParam, VideoClipCommand videoClipCommand, File file, File file2, File file3, TrimRange trimRange) {
        this.controller = videoSaveController;
        this.exportParam = exportParam;
        this.command = videoClipCommand;
        this.outputFile = file;
        this.tempFile = file2;
        this.targetFile = file3;
        this.trimRange = trimRange;
    }

    @Override
    public final Object invoke() {
        VideoSaveController videoSaveController = this.controller;
        long exportParam = this.exportParam;
        VideoClipCommand videoClipCommand = this.command;
        File file = this.outputFile;
        File file2 = this.tempFile;
        File file3 = this.targetFile;
        TrimRange trimRange = this.trimRange;
        try {
            Context applicationContext = videoSaveController.context;
            new MediaExporter(applicationContext, exportParam).export(videoClipCommand, new CacheFileFilter(file, videoSaveController, file2, file3, trimRange));
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // The reason passed to the fallback is "reencode threw: " joined with the throwable's
            // message.
            VideoSaveController.launchAccuracyFallback(trimRange, videoSaveController, file, file2, file3, DispatchHelper.concatStrings("reencode threw: ", th.getMessage()));
            return Unit.INSTANCE;
        }
    }
}
