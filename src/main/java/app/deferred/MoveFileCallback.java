/*
 * Passes a Boolean result on to the transfer step. When invoked with TRUE it submits a
 * ClearExifAndMove built from all of its fields to ErrorLogger.execute; with FALSE it does
 * nothing.
 */
package app.deferred;

import app.core.UnitValue;
import app.events.ErrorLogger;
import app.functions.Func1;
import app.files.model.MediaItem;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

public final class MoveFileCallback implements Func1 {
    public final BaseSimpleActivity activity;
    public final boolean clearDate;
    public final String destPath;
    public final String fileName;
    public final boolean isCopy;
    public final MediaItem item;
    public final long modifiedTime;
    public final MultiTask onDone;
    public final String sourcePath;

    public MoveFileCallback(BaseSimpleActivity baseSimpleActivity, String str, String str2, String str3, boolean z, long j, MediaItem mediaItem, MultiTask multiTask, boolean z2) {
        this.activity = baseSimpleActivity;
        this.sourcePath = str;
        this.fileName = str2;
        this.destPath = str3;
        this.isCopy = z;
        this.modifiedTime = j;
        this.item = mediaItem;
        this.onDone = multiTask;
        this.clearDate = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed, so a null throws. On FALSE no transfer runs and onDone is not
        // called for this item.
        boolean fileDeleted = (Boolean) obj;
        if (fileDeleted) {
            // Fields are passed on by position, so sourcePath, fileName and destPath become
            // ClearExifAndMove's sourceName, path and destName.
            ErrorLogger.execute(new ClearExifAndMove(
                    this.activity,
                    this.sourcePath,
                    this.fileName,
                    this.destPath,
                    this.isCopy,
                    this.modifiedTime,
                    this.item,
                    this.onDone,
                    this.clearDate));
        }
        return UnitValue.INSTANCE;
    }
}
