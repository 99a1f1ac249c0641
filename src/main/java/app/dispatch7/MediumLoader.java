package app.dispatch7;

import android.content.Context;

import app.util5.FolderFilter;
import app.intent.PathUtils;
import app.gallery.model.DateTaken;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.io.File;

import of.Callback;
import functions.FilterPredicate;

// Builds a Medium for one file, stores it and passes it to the callback; passes null when the file is skipped or loading fails.
public final class MediumLoader implements Callback {

    public final String path;
    public final FilterPredicate callback;
    public final Context context;
    public final int fallbackValue;

    public MediumLoader(Context context, String path, FilterPredicate callback, int fallbackValue) {
        this.context = context;
        this.path = path;
        this.callback = callback;
        this.fallbackValue = fallbackValue;
    }

    /**
     * Every skip and every exception passes null to the callback, and a null callback is allowed.
     * If the callback throws after receiving the medium, it is called a second time with null.
     */
    @Override
    public final Object invoke() {
        Context context = this.context;
        String path = this.path;
        FilterPredicate callback = this.callback;
        try {
            if (!FolderFilter.pathExists(context, path, null)) {
                if (callback != null) {
                    callback.invoke(null);
                }
                return Unit.INSTANCE;
            }
            File parentFile = new File(path).getParentFile();
            if (parentFile != null) {
                String parent = parentFile.getPath();
                if (parent != null && PathUtils.isHiddenDirectory(parent)) {
                    if (callback != null) {
                        callback.invoke(null);
                    }
                    return Unit.INSTANCE;
                }
            }
            // Media kinds are tested in order: image, video, gif, raw. A later check
            // runs only when every earlier one failed, so at most one flag is true.
            boolean isInternal = PathUtils.isImage(path);
            boolean isSdCard = false;
            if (!isInternal) {
                isSdCard = PathUtils.isVideo(path);
            }
            boolean isOtg = false;
            boolean isExtSd = false;
            if (!isInternal && !isSdCard) {
                isExtSd = PathUtils.isGif(path);
            }
            if (!isInternal && !isSdCard && !isExtSd) {
                isOtg = PathUtils.isRawFile(path);
            }
            // Result is 1 for an image, 2 for a video, 4 for a gif, 8 for a raw file.
            int storageType = 1;
            if (isSdCard) {
                storageType = 2;
            } else if (isExtSd) {
                storageType = 4;
            } else if (isOtg) {
                storageType = 8;
            }
            File fileObj = new File(path);
            // A path that matches no media kind is skipped, even though storageType is still 1.
            if (!isInternal && !isSdCard && !isExtSd && !isOtg) {
                if (callback != null) {
                    callback.invoke(null);
                }
                return Unit.INSTANCE;
            }

            boolean isHiddenFile = fileObj.isHidden();
            if (isHiddenFile) {
                if (callback != null) {
                    callback.invoke(null);
                }
                return Unit.INSTANCE;
            }
            boolean hidden = AppDatabases.getPathDao(context).isFavorite(path);
            int videoDuration = 0;
            // Duration is filled in only for videos (storageType 2). A negative fallbackValue means it is
            // looked up from the file.
            if (storageType == 2) {
                if (fallbackValue < 0) {
                    videoDuration = MediaIndexHelper.INSTANCE.getVideoDuration(path, true);
                } else {
                    videoDuration = fallbackValue;
                }
            }
            DateTaken timestamp = AppDatabases.getFileDao(context).getGroup(path);
            // A stored taken time wins over a computed one.
            long millis = (timestamp != null) ? timestamp.getTaken() : AppDatabases.getTimestampWithDefaults(context, path, null, 14);
            long modified = fileObj.lastModified();
            String fileName = PathUtils.getFilenameFromPath(path);
            String parentDir = PathUtils.getParentPath(path);
            Medium media = new Medium(
                null, fileName, path, parentDir,
                modified, millis, fileObj.length(), storageType,
                videoDuration, hidden, 0L
            );
            AppDatabases.getRecordDao(context).insertMedium(media);
            if (callback != null) {
                callback.invoke(media);
            }
            // A taken time of 0 writes an extra media record, after the callback has already run.
            if (millis == 0L) {
                AppDatabases.insertMediaRecord(context, path, null);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.invoke(null);
            }
        }
        return Unit.INSTANCE;
    }
}
