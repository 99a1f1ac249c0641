/*
 * Tracks the viewability of one banner view. startTracking records a start time and schedules a
 * callback on the shared DebounceScheduler. stopTracking cancels that callback, clears the view
 * reference and empties both stat lists. A second startTracking while tracking only logs. The view
 * is held through a weak reference, so the tracker does not keep it alive.
 */
package app.dispatch6;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import logging.AdLog;
import app.runnable.tasks.ClickTracker;

public final class BannerViewabilityTracker {
   public final MiscTaskRunnable callback;
   public final ClickTracker impressionStats;
   public final DebounceScheduler monitor;
   public final ClickTracker renderStats;
   public long startTime;
   public boolean tracking = false;
   public WeakReference viewRef;

   public BannerViewabilityTracker(ClickTracker impressionStats, ClickTracker renderStats) {
      this.monitor = DebounceScheduler.instance;
      this.callback = new MiscTaskRunnable(this, 0);
      this.renderStats = renderStats;
      this.impressionStats = impressionStats;
   }

   public static BannerViewabilityTracker create(AdMediaSet mediaSet) {
      // Both stat lists come from the banner's media set.
      ClickTracker impressionStats = mediaSet.impressionStat(1);
      ClickTracker renderStats = mediaSet.renderStat(1);
      return new BannerViewabilityTracker(impressionStats, renderStats);
   }

   public final void setView(View view) {
      // Passing null clears the existing reference instead of replacing it. When no reference
      // exists yet, a weak reference to null is stored.
      if (view == null) {
         WeakReference ref = this.viewRef;
         if (ref != null) {
            ref.clear();
            return;
         }
      }

      this.viewRef = new WeakReference<>(view);
   }

   public final void startTracking() {
      if (this.tracking) {
         AdLog.log("ViewabilityBannerTracker", "banner viewability already tracking");
      } else {
         this.tracking = true;
         this.startTime = SystemClock.elapsedRealtime();
         this.monitor.schedule(this.callback);
      }
   }

   public final void stopTracking() {
      this.monitor.cancel(this.callback);
      WeakReference ref = this.viewRef;
      if (ref != null) {
         ref.clear();
      }

      ((ArrayList) this.renderStats.items).clear();
      ((ArrayList) this.impressionStats.items).clear();
      this.viewRef = null;
   }
}
