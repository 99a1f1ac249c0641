/*
 * Callback for a confirmed removal in ViewPagerActivity; a false result does nothing. With recycle
 * set, it hands the item to deleteMediaItem with deleteFlag. Otherwise it hides the item's path,
 * filters the remaining media, shows a progress dialog and runs a DeleteTask on this.path, whose
 * result goes to TrashResultHandler.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.text.TextUtils;

import app.settings.ErrorReporter;
import app.dispatch7.DeleteTask;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import functions.FilterPredicate;

import models.FileDirItem;

import java.util.ArrayList;

public final class RecycleBinDeleteHandler implements FilterPredicate {
   public final ViewPagerActivity activity;
   public final boolean deleteFlag;
   public final FileDirItem item;
   public final String path;
   public final boolean recycle;

   public RecycleBinDeleteHandler(ViewPagerActivity activity, String path, FileDirItem item, boolean recycle, boolean deleteFlag) {
      this.recycle = recycle;
      this.activity = activity;
      this.item = item;
      this.deleteFlag = deleteFlag;
      this.path = path;
   }

   public final Object invoke(Object result) {
      boolean success = (Boolean) result;
      int index = ViewPagerActivity.defaultIndex;
      if (success) {
         FileDirItem item = this.item;
         boolean recycle = this.recycle;
         ViewPagerActivity activity = this.activity;
         if (recycle) {
            activity.deleteMediaItem(item, this.deleteFlag);
         } else {
            // The log line is written only outside the recycle_bin directory.
            if (!TextUtils.equals(activity.directory, "recycle_bin")) {
               LogUtils.info(activity, "公共相册删除文件到回收站");
            }

            ArrayList<String> hiddenPaths = activity.hiddenPaths;
            // The path is added even if it is already present; the filter below only needs it in
            // the list.
            hiddenPaths.add(item.getPath());
            Iterable media = activity.mediaList;
            ArrayList remaining = new ArrayList<>();

            // Keeps the media whose path is not hidden: media a, b and c with b hidden leave a and
            // c.
            for (Object medium : media) {
               if (!hiddenPaths.contains(((Medium) medium).getPath())) {
                  remaining.add(medium);
               }
            }

            // The progress dialog goes up first, as in CopyMoveConflictLambda's direct branch.
            activity.runOnUiThread(new ShowProgressDialogTask(activity));
            String[] paths = new String[1];
            // The task gets this.path, not the item's path, as its one-element list.
            String path = paths[0] = this.path;
            ArrayList pathList = kotlin.collections.CollectionsKt.arrayListOf(paths);
            TrashResultHandler handler = new TrashResultHandler(activity, path, item, remaining);
            // TrashResultHandler later reloads from the filtered list, so it is built before the
            // delete runs.
            ErrorReporter.runOnUiThread((kotlin.jvm.functions.Function0) new DeleteTask(pathList, activity, handler, null, 0));
         }
      }

      return Unit.INSTANCE;
   }
}
