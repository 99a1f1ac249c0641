/*
 * Supplies a banner ad object in one of three ways defined by ArrowLineBrush: a BannerAdResult
 * after a format check, the AdsClientApi call, or the banner factory held by the AdViewManager.
 * All three reuse the context, ad size, unit id and request info fixed at construction.
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbpq;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BannerProvider extends ArrowLineBrush {
    public final Context context;
    public final AdRequestParcel adSize;
    public final String adUnitId;
    public final zzbpq requestInfo;
    public final AdViewManager factory;

    public BannerProvider(AdViewManager factory, Context context, AdRequestParcel adSize, String adUnitId, zzbpq requestInfo) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.requestInfo = requestInfo;
        // A null factory throws NullPointerException here, after the other four fields are
        // assigned, so no object is produced.
        Objects.requireNonNull(factory);
        this.factory = factory;
    }

    @Override
    public final Object placeholder() {
        AdViewManager.checkFormat(this.context, "banner");
        return new BannerAdResult();
    }

    @Override
    public final Object createFromClient(AdsClientApi clientApi) {
        ObjectWrapper contextWrapper = new ObjectWrapper(this.context);
        // Goes through createSearchAdManager, binder code 1 in ClientApiStub, with version code
        // 252530000.
        return clientApi.createSearchAdManager(contextWrapper, this.adSize, this.adUnitId, this.requestInfo, 252530000);
    }

    @Override
    public final Object createFromDynamite() {
        BannerAdFactory bannerFactory = this.factory.bannerFactory;
        Context context = this.context;
        AdRequestParcel request = this.adSize;
        String adUnit = this.adUnitId;
        zzbpq info = this.requestInfo;

        return bannerFactory.createBannerAd(context, request, adUnit, info, 1);
    }
}
