/*
 * Declares the factory calls of the client API, each taking an IObjectWrapper first, which the
 * providers build around a Context. ClientApiStub decodes binder transactions into these calls,
 * and providers such as BannerProvider call them with the version code 252530000.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbgt;
import com.google.android.gms.internal.ads.zzble;
import com.google.android.gms.internal.ads.zzblh;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbtj;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.android.gms.internal.ads.zzbwv;
import com.google.android.gms.internal.ads.zzbza;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdsClientApi extends IInterface {
    zzbtj createNativeAdLoaderBuilder(IObjectWrapper contextWrapper, zzbpq requestInfo, int versionCode);

    /**
     * Binder code 16 in ClientApiStub; the listener is the last argument there and is read after
     * versionCode.
     */
    zzblh createAdManagerWithListener(IObjectWrapper contextWrapper, zzbpq requestInfo, int versionCode, zzble adEventListener);

    DateHelper createAdsSettingsManager(IObjectWrapper contextWrapper, int versionCode);

    AdManager createBannerAdManager(IObjectWrapper contextWrapper, AdRequestParcel adSize, String adUnitId, zzbpq requestInfo, int versionCode);

    zzbza createRewardedAdLoader(IObjectWrapper contextWrapper, zzbpq requestInfo, int versionCode);

    InterstitialAdLoader createInterstitialAdLoader(IObjectWrapper contextWrapper, zzbpq requestInfo, int versionCode);

    /**
     * Binder code 1; BannerProvider.createFromClient goes through this method.
     */
    AdManager createSearchAdManager(IObjectWrapper contextWrapper, AdRequestParcel adSize, String adUnitId, zzbpq requestInfo, int versionCode);

    AdManager createAdManagerWithRequest(IObjectWrapper contextWrapper, AdRequestParcel adSize, String adUnitId, zzbpq requestInfo, int versionCode);

    /**
     * Binder code 10; unlike the other AdManager factories it takes no requestInfo.
     */
    AdManager createAdManagerLite(IObjectWrapper contextWrapper, AdRequestParcel adSize, String adUnitId, int versionCode);

    zzbwv createAdvertisingIdProvider(IObjectWrapper contextWrapper, String adUnitId, zzbpq requestInfo, int versionCode);

    ActionCallback createAdOverlayBuilder(IObjectWrapper contextWrapper, zzbpq requestInfo, int versionCode);

    /**
     * Binder code 5; takes two wrappers and no version code.
     */
    zzbgt createAdCorrelator(IObjectWrapper contextWrapper, IObjectWrapper identifierWrapper);

    ContextHelper createAdLoaderForFormat(IObjectWrapper contextWrapper, String adUnitId, zzbpq requestInfo, int versionCode);

    /**
     * Binder code 8; takes only the context wrapper.
     */
    zzbtq createOfflineUtils(IObjectWrapper contextWrapper);
}
