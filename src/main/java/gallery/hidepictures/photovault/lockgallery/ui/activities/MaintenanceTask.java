/*
 * Runnable whose int picks one fixed job, tested in order from 0 to 4 by nested checks. The jobs
 * share no state and need no activity, since the toast and the database use the application
 * context.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import com.inmobi.media.Mh;
import com.inmobi.media.z5_2;

import app.dispatch7.AppDatabases;
import app.favorite.FolderRefreshEvent;
import app.util5.ContextKt;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver;

import java.util.List;
import java.util.Map;

import kotlin.Result;

/**
 * Task 0 posts a folder refresh, 1 shows a toast, 2 logs the private media groups, and 3 and 4
 * call library code. Any other value does nothing.
 */
public final class MaintenanceTask implements Runnable {
   /**
    * Set once at construction; each call to run repeats the same job.
    */
   public final int task;

   public MaintenanceTask(int task) {
      this.task = task;
   }

   public final void run() {
      int task = this.task;
      if (task != 0) {
         if (task != 1) {
            if (task != 2) {
               if (task != 3) {
                  if (task != 4) {
                     // Any other value did only a read of a datatransport library static (its obfuscated field a); dropped.
                  } else {
                     z5_2.F();
                  }
               } else {
                  Mh.c();
               }
            } else {
               try {
                  App app = App.instance;
                  // Reads the record database for media grouped into lists under a Long key; the
                  // query runs on whatever thread runs this task.
                  Map<Long, List<Medium>> groups =
                          AppDatabases.getRecordDao(App.AppUtils.getAppContext()).getMediaGroupedByDate();
                  StringBuilder builder = new StringBuilder();

                  for (Map.Entry<Long, List<Medium>> entry : groups.entrySet()) {
                     List media = entry.getValue();
                     // Each group adds one line built from its first medium's parent path and the
                     // group's size, so three media under /a give parentPath:/a==size:3. An empty
                     // group makes first throw, and the catch below takes that.
                     builder.append("parentPath:" + ((Medium) kotlin.collections.CollectionsKt.first(media)).getParentPath()
                             + "==size:" + media.size());
                     builder.append('\n');
                  }

                  LogUtils.log("PrivateLoseHelper-->>>PrivateData:" + builder);
               } catch (Throwable e) {
                  // The failure is wrapped and dropped, so any exception quietly ends the logging
                  // and never reaches the caller.
                  kotlin.ResultKt.createFailure(e);
               }
            }
         } else {
            int flag = DeviceManagerReceiver.DEFAULT_FLAG;
            App app = App.instance;
            // The application context lets the toast show even when no activity is in front.
            ContextKt.showToastWithDefaults(App.AppUtils.getAppContext(),
                    2131887167, 0, false, false);
         }
      } else {
         int index = ViewPagerActivity.defaultIndex;
         EventBus bus = EventBus.getDefault();
         bus.post(new FolderRefreshEvent(true));
      }

   }
}
