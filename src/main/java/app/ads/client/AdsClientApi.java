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

import k7.WrapperInterface;

/**
 * Every method corresponds to one transaction code in ClientApiStub, which reads the parameters in
 * the declared order. Renaming a method does not change the wire format, but changing the
 * parameters does.
 */
public interface AdsClientApi extends IInterface {
    zzbtj createNativeAdLoaderBuilder(WrapperInterface contextWrapper, zzbpq requestInfo, int versionCode);

    zzblh createAdManagerWithListener(WrapperInterface contextWrapper, zzbpq requestInfo, int versionCode, zzble adEventListener);

    DateHelper createAdsSettingsManager(WrapperInterface contextWrapper, int versionCode);

    AdManager createBannerAdManager(WrapperInterface contextWrapper, AdRequestParcel adSize, String adUnitId, zzbpq requestInfo, int versionCode);

    zzbza createRewardedAdLoader(WrapperInterface contextWrapper, zzbpq requestInfo, int versionCode);

    InterstitialAdLoader createInterstitialAdLoader(WrapperInterface contextWrapper, zzbpq requestInfo, int versionCode);

    AdManager createSearchAdManager(WrapperInterface contextWrapper, AdRequestParcel adSize, String adUnitId, zzbpq requestInfo, int versionCode);

    AdManager createAdManagerWithRequest(WrapperInterface contextWrapper, AdRequestParcel adSize, String adUnitId, zzbpq requestInfo, int versionCode);

    AdManager createAdManagerLite(WrapperInterface contextWrapper, AdRequestParcel adSize, String adUnitId, int versionCode);

    zzbwv createAdvertisingIdProvider(WrapperInterface contextWrapper, String adUnitId, zzbpq requestInfo, int versionCode);

    ActionCallback createAdOverlayBuilder(WrapperInterface contextWrapper, zzbpq requestInfo, int versionCode);

    /**
     * This is the only factory that takes a second wrapper and no version code.
     */
    zzbgt createAdCorrelator(WrapperInterface contextWrapper, WrapperInterface identifierWrapper);

    ContextHelper createAdLoaderForFormat(WrapperInterface contextWrapper, String adUnitId, zzbpq requestInfo, int versionCode);

    zzbtq createOfflineUtils(WrapperInterface contextWrapper);
}
