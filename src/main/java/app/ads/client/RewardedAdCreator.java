/*
 * Provides the three creation hooks of LoaderBaseTask for a rewarded ad bound to one context, ad
 * unit id and zzbpm request. The remote hook goes through AdsClientApi, and the local hook goes
 * through zzbxh. The fallback hook records a rewarded fallback with AdViewManager and returns a
 * new RewardedAdFactory.
 */
package app.ads.client;

import android.content.Context;

import app.dynamic.ObjectWrapper;

import com.google.android.gms.internal.ads.zzbpm;
import com.google.android.gms.internal.ads.zzbxh;

import java.util.Objects;

public final class RewardedAdCreator extends LoaderBaseTask {
   public final Context context;
   public final String adUnitId;
   public final zzbpm requestInfo;

   public RewardedAdCreator(AdViewManager manager, Context context, String adUnitId, zzbpm requestInfo) {
      this.context = context;
      this.adUnitId = adUnitId;
      this.requestInfo = requestInfo;
      // The manager is only null-checked, never stored, so a null manager throws
      // NullPointerException here.
      Objects.requireNonNull(manager);
   }

   @Override
   public final Object createFallback() {
      AdViewManager.recordFallback(this.context, "rewarded");
      return new RewardedAdFactory();
   }

   @Override
   public final Object createRemote(AdsClientApi api) {
      // The context is handed to the remote call wrapped in an ObjectWrapper.
      ObjectWrapper wrapper = new ObjectWrapper<>(this.context);
      return api.createAdvertisingIdProvider(wrapper, this.adUnitId, this.requestInfo, 252530000);
   }

   @Override
   public final Object createLocal() {
      return zzbxh.zza(this.context, this.adUnitId, this.requestInfo);
   }
}
