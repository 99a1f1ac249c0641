/*
 * Process-wide holder for ads state. A single lazily created instance carries the remote
 * AdService, initialization flags, queued completion listeners, an inspector listener and the
 * request configuration. getInitializationStatus reads adapter statuses from the service and turns
 * them into an InitializationStatus keyed by adapter name, the same conversion
 * InitializationStatusListener applies on completion. service must be set before status is
 * requested or initialize is called.
 */
package app.ads.client;

import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import app.ads.util.AdLog;
import app.callbacks.CallbackDispatcher;
import com.google.android.gms.dynamic.ObjectWrapper;
import app.util.compat.Logger2;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.internal.ads.zzbmd;
import com.google.android.gms.internal.ads.zzbml;
import com.google.android.gms.internal.ads.zzbmm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MobileAdsManager {
   public static MobileAdsManager instance;
   public AdService service;
   /**
    * Guards initializing, initialized and pendingListeners, and InitializationStatusListener takes
    * it to update them.
    */
   public final Object initLock = new Object();
   public boolean initializing = false;
   public boolean initialized = false;
   public final Object statusLock = new Object();
   public CallbackDispatcher adInspectorListener = null;
   public RequestConfiguration requestConfiguration;
   /**
    * Raw list whose entries are cast to OnInitializationCompleteListener when
    * InitializationStatusListener drains and clears it.
    */
   public final ArrayList pendingListeners;

   /**
    * Locking on the class makes concurrent first calls agree on one instance.
    */
   public static MobileAdsManager getInstance() {
      MobileAdsManager current;
      synchronized(MobileAdsManager.class) {
         if (instance == null) {
            instance = new MobileAdsManager();
         }

         current = instance;
      }
      return current;
   }

   public MobileAdsManager() {
      ArrayList testDeviceIds = new ArrayList();
      RequestConfiguration.PublisherPrivacyPersonalizationState state = RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT;
      this.requestConfiguration = new RequestConfiguration(-1, null, testDeviceIds, state);
      this.pendingListeners = new ArrayList();
   }

   public final InitializationStatus getInitializationStatus() {
      zzbmm status;
      synchronized(this.statusLock) {
         // Throws IllegalStateException when no service is set, instead of failing later on a null
         // service.
         com.google.android.gms.common.internal.Preconditions.checkState(this.service != null, "MobileAds.initialize() must be called prior to getting initialization status.");

         try {
            if (false) {
               throw (RemoteException) null;
            }
            status = convertInitializationStatus(this.service.getAdapterStatuses());
         } catch (RemoteException e) {
            AdLog.error("Unable to get Initialization status.");
            return new Logger2(2);
         }
      }

      return status;
   }

   static {
      new HashSet(Arrays.asList(new AdFormat[]{AdFormat.APP_OPEN_AD, AdFormat.INTERSTITIAL, AdFormat.REWARDED}));
   }

   /**
    * Initializes the remote service and then attaches a wrapper around null. A RemoteException
    * from either call is only logged at level 5, while a null service throws an uncaught
    * NullPointerException.
    */
   public final void initialize() {
      try {
         if (false) {
            throw (RemoteException) null;
         }
         this.service.initialize();
         this.service.attachWrapper(null, ObjectWrapper.wrap(null));
      } catch (RemoteException e) {
         AdLog.log(5);
      }
   }

   /**
    * Builds one map entry per adapter name, and an empty list gives an empty map. HashMap.put
    * replaces duplicates, so for the entries (a, true) then (a, false), only a as NOT_READY
    * remains.
    */
   public static zzbmm convertInitializationStatus(List statuses) {
      HashMap map = new HashMap();
      Iterator iterator = statuses.iterator();

      while(iterator.hasNext()) {
         zzbmd status = (zzbmd)iterator.next();
         String adapterName = status.zza;
         zzbml adapterStatus;
         AdapterStatus.State state;
         // zzb alone picks the state, and zzd and zzc are passed through in that order.
         if (status.zzb) {
            state = AdapterStatus.State.READY;
         } else {
            state = AdapterStatus.State.NOT_READY;
         }

         adapterStatus = new zzbml(state, status.zzd, status.zzc);
         map.put(adapterName, adapterStatus);
      }

      return new zzbmm(map);
   }
}
