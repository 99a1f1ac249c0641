/*
 * Binder interface for an ad preloading service. A zzbpm listener is set, and ad requests are
 * submitted as a raw list together with an AdPreloadConfig. Loaded ads, loaders, configs and
 * readiness are then looked up by ad unit id, some calls also taking an int preloader type.
 * destroyPreloader and getMetadata take only the type, and registerPreload ties a PreloadedAd and
 * a PreloadListener to one ad unit.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbaw;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbwv;

import java.util.List;

public interface IAdPreloaderCreator extends IInterface {

    void setAdPreloadListener(zzbpq listener);

    /**
     * adRequestList is a raw List, so the type of its elements is not checked at compile time.
     */
    void preloadAds(List adRequestList, AdPreloadConfig adPreloadConfig);

    void destroyPreloader(int preloaderType);

    int getPreloaderId(int preloaderType, String adUnitId);

    PreloadedAd getPreloadedAd(int preloaderType, String adUnitId);

    boolean isPreloaded(int preloaderType, String adUnitId);

    boolean canShowAd(int preloaderType, String adUnitId);

    zzbaw getAdManager(String adUnitId);

    zzbaw getAdLoader(String adUnitId);

    zzbwv getNativeAd(String adUnitId);

    zzbwv getRewardedAd(String adUnitId);

    Bundle getMetadata(int preloaderType);

    AdConfig getAdUnitConfig(String adUnitId);

    AdConfig getAdSlot(String adUnitId);

    boolean isAdLoaded(String adUnitId);

    boolean isAdReady(String adUnitId);

    boolean hasAdSlot(String adUnitId);

    boolean registerPreload(String adUnitId, PreloadedAd preloadedAd, PreloadListener preloadListener);
}
