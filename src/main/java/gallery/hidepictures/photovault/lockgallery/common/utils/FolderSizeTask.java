/*
 * Scans the direct children of one cache folder, summing their lengths, counting them and
 * recording each one's last-modified time in the folder's lastUsageDates map.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

import java.io.File;

public final class FolderSizeTask extends ThreadUtils.Task {
   public final CacheDirProvider.CacheFolder scanState;

   public FolderSizeTask(CacheDirProvider.CacheFolder scanState) {
      super();
      this.scanState = scanState;
   }

   @Override
   public Object doInBackground() {
      CacheDirProvider.CacheFolder folder = this.scanState;
      // listFiles is not recursive, and a null result (the path is not a directory, or an I/O
      // error) leaves the stored totals as they were.
      File[] files = folder.dir.listFiles();
      if (files != null) {
         long totalSize = 0;
         int fileCount = 0;
         for (File file : files) {
            // The sum is kept as a long on every step.
            totalSize = file.length() + totalSize;
            fileCount++;
            Long lastModified = file.lastModified();
            folder.lastUsageDates.put(file, lastModified);
         }
         // Totals are stored only after the loop, so the two counters are never set to partial
         // sums.
         folder.totalSize.set(totalSize);
         folder.fileCount.set(fileCount);
      }
      return null;
   }

   @Override
   public void onPostExecute(Object result) {
   }
}
