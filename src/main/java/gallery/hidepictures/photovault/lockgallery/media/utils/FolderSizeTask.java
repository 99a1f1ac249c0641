/*
 * Background task that lists the direct entries of a FolderState's folder. It adds up their
 * lengths and counts them into the state's shared totals, and records each entry's last-modified
 * time in the state's map. Entries are not recursed into, and the result callback does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

import java.io.File;

public final class FolderSizeTask extends ThreadUtils.Task {
    public final MediaCache.FolderState state;

    public FolderSizeTask(MediaCache.FolderState state) {
        super();
        this.state = state;
    }

    @Override
    public final Object doInBackground() {
        MediaCache.FolderState state2 = this.state;
        File[] listFiles = state2.folder.listFiles();
        // listFiles returns null when the path is not a readable directory. In that case the
        // totals keep their earlier values.
        if (listFiles != null) {
            long totalFileSize = 0;
            int folderLen = 0;
            for (File file : listFiles) {
                totalFileSize += file.length();
                folderLen += 1;
                Long lastModifiedTime = file.lastModified();
                state2.modifiedTimes.put(file, lastModifiedTime);
            }
            // The totals are set only after the loop, so readers never see a partial sum. The
            // modifiedTimes map, by contrast, fills in one entry at a time.
            state2.totalSize.set(totalFileSize);
            state2.fileCount.set(folderLen);
        }
        return null;
    }

    @Override
    public final void onResult(Object result) {
        Void ignored = (Void) result;
    }
}
