/*
 * Callback for a delete result in ViewPagerActivity. On success it runs DeletionFinishedTask,
 * tells folder listeners about the item's path through EventBus and records the path in the
 * activity's state. A false result does nothing, and Unit is returned either way.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import java.util.ArrayList;
import java.util.List;

import app.favorite.FolderRefreshEvent;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import functions.FilterPredicate;

import models.FileDirItem;

public final class DeleteResultHandler implements FilterPredicate {
   public final ViewPagerActivity activity;
   public final FileDirItem item;
   public final ArrayList paths;
   public final boolean recycle;

   public DeleteResultHandler(ViewPagerActivity activity, FileDirItem item, boolean recycle, ArrayList paths) {
      this.activity = activity;
      this.item = item;
      this.recycle = recycle;
      this.paths = paths;
   }

   public final Object invoke(Object result) {
      boolean success = (Boolean) result;
      int index = ViewPagerActivity.defaultIndex;
      if (success) {
         ArrayList paths = this.paths;
         boolean recycle = this.recycle;
         ViewPagerActivity activity = this.activity;
         // The recycle flag becomes DeletionFinishedTask's success argument. runOnUiThread runs
         // the task at once when already on the UI thread and queues it otherwise, so it may run
         // after the steps below.
         activity.runOnUiThread(new DeletionFinishedTask(recycle, activity, paths));
         EventBus bus = EventBus.getDefault();
         String path = this.item.getPath();
         List list = kotlin.collections.CollectionsKt.listOf(path);
         bus.post(new FolderRefreshEvent(list));
         activity.hiddenPaths.remove(path);
         activity.isDataModified = true;
         ArrayList<String> removeList = activity.removeList;
         // The contains check keeps removeList free of duplicates when the same path is deleted
         // twice.
         if (!removeList.contains(path)) {
            removeList.add(path);
         }
      }

      return Unit.INSTANCE;
   }
}
