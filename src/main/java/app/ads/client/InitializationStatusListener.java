/*
 * Completes ads initialization for a MobileAdsManager once the adapter status list arrives. The
 * manager's flags move from initializing to initialized, and the queued completion listeners are
 * taken off the queue. The statuses are converted once, and the same InitializationStatus is
 * passed to every listener that was queued.
 */
package app.ads.client;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.internal.ads.zzbmj;

import java.util.ArrayList;
import java.util.List;

public final class InitializationStatusListener extends zzbmj {
   public final MobileAdsManager manager;

   public InitializationStatusListener(MobileAdsManager manager) {
      this.manager = manager;
   }

   @Override
   public final void zzb(List statuses) {
      MobileAdsManager manager = this.manager;
      int i;
      ArrayList pending;
      // The flags and the queue change together under initLock. The queue is copied and cleared so
      // callbacks run outside the lock, and a later call cannot notify the same listeners again.
      synchronized(manager.initLock) {
         i = 0;
         manager.initializing = false;
         manager.initialized = true;
         pending = new ArrayList(manager.pendingListeners);
         manager.pendingListeners.clear();
      }

      InitializationStatus status = MobileAdsManager.convertInitializationStatus(statuses);

      // Notify the callbacks that were waiting for initialization to finish.
      for(int size = pending.size(); i < size; ++i) {
         ((OnInitializationCompleteListener)pending.get(i)).onInitializationComplete(status);
      }

   }
}
