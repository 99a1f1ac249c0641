/*
 * Reads the MyTracker id once, when TrackerId is first loaded. The id stays null if it is empty or
 * if reading it throws.
 */
package app.dispatch6;

import android.text.TextUtils;

import com.my.tracker.MyTracker;

import logging.AdLog;

public final class MyTrackerHelper extends AdLog {
   public MyTrackerHelper() {
      super(0);
   }

   public abstract static class TrackerId {
      public static final String trackerId;

      static {
         // Catching Throwable covers errors as well as exceptions, so this read cannot make class
         // loading fail.
         String id;
         try {
            id = MyTracker.getTrackerConfig().getId();
            if (TextUtils.isEmpty(id)) {
               AdLog.error("MyTrackerHelper: myTracker id is empty");
               id = null;
            }
         } catch (Throwable e) {
            AdLog.error("MyTrackerHelper: Error occurred while working with myTracker, " + e.getMessage());
            id = null;
         }
         trackerId = id;
      }
   }
}
