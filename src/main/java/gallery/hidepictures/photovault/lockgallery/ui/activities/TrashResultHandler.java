/*
 * Built by RecycleBinDeleteHandler as the result callback of a DeleteTask. On success it runs a
 * DeleteRunnable in mode 0 with the remaining media, posts a FolderRefreshEvent for the stored
 * path, and then calls moveOrCopyOne on the converted item with a MediaActionLambda callback. On
 * failure it logs and runs ShowErrorTask.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import java.util.ArrayList;
import java.util.List;

import app.dispatch7.ActivityUtilsKt;
import app.favorite.FolderRefreshEvent;
import app.media.query.MediaActionLambda;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;

import functions.FilterPredicate;

import models.FileDirItem;

public final class TrashResultHandler implements FilterPredicate {
   public final ViewPagerActivity activity;
   public final String path;
   public final FileDirItem item;
   public final ArrayList paths;

   public TrashResultHandler(ViewPagerActivity activity, String path, FileDirItem item, ArrayList paths) {
      this.activity = activity;
      this.path = path;
      this.item = item;
      this.paths = paths;
   }

   public final Object invoke(Object result) {
      boolean success = (Boolean) result;
      int index = ViewPagerActivity.defaultIndex;
      ViewPagerActivity activity = this.activity;
      if (success) {
         ArrayList paths = this.paths;
         // runOnUiThread runs the task at once when already on the UI thread and queues it
         // otherwise, so it may run after the event below.
         activity.runOnUiThread(new DeleteRunnable(activity, paths, 0));
         EventBus bus = EventBus.getDefault();
         List list = kotlin.collections.CollectionsKt.listOf(this.path);
         bus.post(new FolderRefreshEvent(list));
         FileDirItem item = this.item;
         ActivityUtilsKt.moveOrCopyOne(activity, FileDirItemConverter.toCommons(item), false, false, (kotlin.jvm.functions.Function1) new MediaActionLambda(9, activity, item));
      } else {
         DebugLog.logError("unknown_error");
         activity.runOnUiThread(new ShowErrorTask(activity));
      }

      return Unit.INSTANCE;
   }
}
