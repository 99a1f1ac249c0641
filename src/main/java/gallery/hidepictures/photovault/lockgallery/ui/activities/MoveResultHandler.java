/*
 * Callback for a file operation result in ViewPagerActivity. On success it runs
 * DeleteOrShowBitmapTask in mode 0 to close the dialog and reload the given paths, posts a
 * FolderRefreshEvent for the stored path, and then moves or copies the item through moveOrCopyOne
 * with a SwitchLambda callback. On failure it logs and runs ErrorOrRefreshTask in mode 0 for the
 * toast.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import java.util.ArrayList;
import java.util.List;

import app.dispatch4.SwitchLambda;
import app.dispatch7.ActivityUtilsKt;
import app.favorite.FolderRefreshEvent;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;

import functions.FilterPredicate;

import models.FileDirItem;

public final class MoveResultHandler implements FilterPredicate {
   public final ViewPagerActivity activity;
   public final String path;
   public final FileDirItem item;
   public final ArrayList paths;

   public MoveResultHandler(ViewPagerActivity activity, String path, FileDirItem item, ArrayList paths) {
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
         activity.runOnUiThread(new DeleteOrShowBitmapTask(activity, paths, 0));
         EventBus bus = EventBus.getDefault();
         List list = kotlin.collections.CollectionsKt.listOf(this.path);
         bus.post(new FolderRefreshEvent(list));
         FileDirItem item = this.item;
         // The item is converted with FileDirItemConverter.toCommons for the call, while the
         // SwitchLambda keeps the activity and the original item.
         ActivityUtilsKt.moveOrCopyOne(activity, FileDirItemConverter.toCommons(item), false, false, (kotlin.jvm.functions.Function1) new SwitchLambda(14, activity, item));
      } else {
         DebugLog.logError("unknown_error");
         activity.runOnUiThread(new ErrorOrRefreshTask(activity, 0));
      }

      return Unit.INSTANCE;
   }
}
