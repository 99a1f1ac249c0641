/*
 * Performs one file transfer as a deferred Func0. It may blank the EXIF date tags of the file at
 * path, copies that file to destName through ShareHelper, asks the media system to rescan the new
 * file, deletes the item's original path and finally calls onDone. MoveFileCallback builds it and
 * hands it to ErrorLogger.execute once an earlier step reports TRUE, so invoke expects to run
 * after that step.
 */
package app.deferred;

import android.media.ExifInterface;

import kotlin.ResultKt;
import app.core.UnitValue;
import app.functions.Func0;
import app.files.model.MediaItem;
import app.intent.ActivityHelper;
import app.intent.StorageUtils;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

public final class ClearExifAndMove implements Func0 {
    public final BaseSimpleActivity activity;
    public final boolean clearDate;
    public final String path;
    public final String destName;
    public final boolean isCopy;
    public final MediaItem item;
    public final MultiTask onDone;
    public final String sourceName;

    public ClearExifAndMove(
            BaseSimpleActivity baseSimpleActivity,
            String str,
            String str2,
            String str3,
            boolean z,
            long j,
            MediaItem mediaItem,
            MultiTask multiTask,
            boolean z2) {
        this.activity = baseSimpleActivity;
        this.sourceName = str;
        this.path = str2;
        this.destName = str3;
        this.isCopy = z;
        this.item = mediaItem;
        this.onDone = multiTask;
        this.clearDate = z2;
    }

    @Override
    public final Object invoke() {
        String str = this.path;
        boolean z = this.clearDate;
        // Any failure while opening or saving the EXIF data is wrapped and then dropped, so a file
        // whose tags cannot be edited is still transferred.
        try {
            if (!z) {
                // Blank out the capture dates before the file is transferred.
                ExifInterface exifInterface = new ExifInterface(str);
                exifInterface.setAttribute("DateTimeOriginal", "");
                exifInterface.setAttribute("DateTime", "");
                exifInterface.saveAttributes();
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        BaseSimpleActivity baseSimpleActivity = this.activity;
        String str3 = this.sourceName;
        String str2 = this.destName;
        // Sources inside the recycle bin always pass true as the last copyFile argument, whatever
        // isCopy says.
        if (StorageUtils.isRecycleBinDir(baseSimpleActivity, str3)) {
            ShareHelper.copyFile(baseSimpleActivity, str, str2, true);
        } else {
            ShareHelper.copyFile(baseSimpleActivity, str, str2, this.isCopy);
        }
        ActivityHelper.rescanPaths(baseSimpleActivity, kotlin.collections.CollectionsKt.arrayListOf(str2), null);
        ShareHelper.scanPath(baseSimpleActivity, str2);
        // The original is deleted only after the copy and both scan requests have been made, and
        // onDone runs last.
        ActivityHelper.deletePath(baseSimpleActivity, this.item.getPath(), false, null);
        this.onDone.invoke();
        return UnitValue.INSTANCE;
    }
}
