/*
 * Loads a native ad through NativeBannerView and builds the banner view itself from layouts. load
 * reads optional layout ids and an ad-choices position from the Bundle in the request's extra,
 * creates the native ad for the numeric slot id with format 1, and starts loading. When onLoad
 * fires, the adapter fills an inflated item layout with title, description and call-to-action,
 * adds a MediaAdView to the ad-choices container, registers the clickable views, and wraps the
 * item in a root layout for the caller. Click, impression and no-ad events go to the
 * BannerListener. destroy only drops the listener and the ad reference.
 */
package vk.adapter;

import listeners.BannerListeners.BannerListener;

import base.AdapterCallbacks;
import base.BannerAdapter;

import sdk.NativeAdModel;
import app.actions.RenderContext;

import vknative.NativeBannerView;

import vkerrors.AdError;

import nativecontent.AdContent;

import nativeviews.MediaAdView;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import np.NPFog;

import ads.AdInfo;
import ads.AdSlot;
import mediation.MediationError;

import app.bridge.PayloadHolder;

import config.RemoteConfig;

import logging.DebugLog;
import app.codec.DebugPrefs;

import logging.AdLogger;

public final class VkNativeBannerAdapter extends BannerAdapter {
    /**
     * These three keep their initializer defaults until load replaces them with values from the
     * request's extra Bundle.
     */
    public int adChoicesPosition = 0;
    public int layoutId = 2131558479;
    public int rootLayoutId = 2131558480;

    public String slotId;
    public NativeBannerView nativeAd;
    public PayloadHolder serverParams;

    /**
     * Synchronized with the block in onLoad. If onLoad still runs during or after destroy, it
     * finds nativeAd null, builds no view and reports a failure.
     */
    @Override
    public final synchronized void destroy(Activity activity) {
        try {
            if (nativeAd != null) {
                nativeAd.listener = null;

                nativeAd = null;
            }
        } catch (Throwable e) {
            AdLogger.getInstance().logError(e);
        }
    }

    @Override
    public final String getDescription() {
        return DebugPrefs.concat(slotId, new StringBuilder("VKNativeBanner@"));
    }

    @Override
    public final void load(Activity activity, AdSlot adRequest, AdapterCallbacks.MediationListener mediationListener) {
        DebugLog.log("VKNativeBanner:load");
        // A null listener throws. A null activity or null params is sent to the listener as a load
        // failure.
        if (activity == null
                || adRequest.params == null
                || mediationListener == null) {
            if (mediationListener == null) {
                throw new IllegalArgumentException(
                        "VKNativeBanner:Please check MediationListener is right.");
            } else {
                MediationError adError = new MediationError("VKNativeBanner:Please check params is right.", 0);

                ((BannerListener) mediationListener).onAdLoadFailed(activity, adError);
                return;
            }
        }

        if (!AdapterNames.initialized) {
            AdapterNames.initialized = true;
        }

        Activity context = activity;
        try {
            serverParams = adRequest.params;

            // extra is optional. A non-Bundle value throws ClassCastException and ends as a load
            // failure in the catch.
            Bundle bundle = (Bundle) serverParams.extra;

            if (null != bundle) {
                // Each key falls back to its field's initial value. When a Bundle is present, a
                // key missing on this load resets the field even if an earlier load had set it.
                layoutId = bundle.getInt("layout_id", 2131558479);
                adChoicesPosition = ((Bundle) serverParams.extra).getInt("ad_choices_position", 0);
                rootLayoutId = ((Bundle) serverParams.extra).getInt("root_layout_id", 2131558480);
            }

            slotId = (String) serverParams.payload;
            nativeAd = new NativeBannerView(Integer.parseInt(slotId), context.getApplicationContext());
            // The format is set to 1 on both the params and their request options. The video
            // variant sets both to 0.
            nativeAd.params.format = 1;
            nativeAd.params.requestOptions.format = 1;
            // The ad-choices position read from the Bundle, 0 by default, is passed on to the SDK
            // object.
            nativeAd.adChoicesPlacement = adChoicesPosition;
            BannerListener listener = (BannerListener) mediationListener;

            NativeBannerView.NativeBannerListener nativeAdEventListener = new NativeBannerView.NativeBannerListener() {

                @Override
                public final void onClick() {
                    AdLogger.getInstance().log("VKNativeBanner:onClick");
                    if (listener != null) {
                        listener.onAdClicked(context, new AdInfo("VK", "NB", slotId));
                    }
                }

                @Override
                public final void onLoad(AdContent loadedContent) {
                    View adView = null;
                    synchronized (VkNativeBannerAdapter.this) {
                        if (nativeAd != null) {
                            try {
                                NativeAdModel nativeAdModel = nativeAd.model;
                                AdContent content = nativeAdModel != null ? nativeAdModel.getContent() : null;
                                // A view is built only when title plus description is not empty by
                                // RemoteConfig.isEmpty. Otherwise adView stays null, and the
                                // caller gets a getAdView failure.
                                if (!RemoteConfig.isEmpty(content.title + content.description)) {
                                    View inflate = LayoutInflater.from(context).inflate(layoutId, null);

                                    TextView title = (TextView) inflate.findViewById(NPFog.d(2124666989));
                                    TextView tvAdDesc = (TextView) inflate.findViewById(NPFog.d(2124667000));
                                    TextView tvAdCallToAction = (Button) inflate.findViewById(NPFog.d(2124666955));
                                    ImageView ivCover = (ImageView) inflate.findViewById(NPFog.d(2124666998));
                                    // The cover image is hidden, and the ad-choices container is
                                    // shown to hold a square MediaAdView sized from a dimension
                                    // resource.
                                    ivCover.setVisibility(View.GONE);
                                    LinearLayout adChoiceContainer = (LinearLayout) inflate.findViewById(NPFog.d(2124666997));
                                    adChoiceContainer.setVisibility(View.VISIBLE);

                                    title.setText(content.title);
                                    tvAdDesc.setText(content.description);
                                    tvAdCallToAction.setText(content.ctaText);

                                    MediaAdView mediaAdView = new MediaAdView(context);
                                    int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165271);
                                    adChoiceContainer.addView(
                                            mediaAdView,
                                            new LinearLayout.LayoutParams(
                                                    dimensionPixelSize, dimensionPixelSize));

                                    // Title, description, call-to-action and the media view are
                                    // the four views passed to registerView as click targets.
                                    ArrayList<View> clickViews = new ArrayList<>();
                                    clickViews.add(title);
                                    clickViews.add(tvAdDesc);
                                    clickViews.add(tvAdCallToAction);
                                    clickViews.add(mediaAdView);

                                    nativeAd.registerView(inflate, clickViews);

                                    // adView is assigned only after registerView returns, so a
                                    // throwable at any earlier step leaves it null.
                                    adView = LayoutInflater.from(context).inflate(rootLayoutId, null);
                                    LinearLayout adContainer = (LinearLayout) adView.findViewById(NPFog.d(2124666995));
                                    adContainer.addView(inflate);
                                }
                            } catch (Throwable e) {
                                AdLogger.getInstance().logError(e);
                            }
                        }
                    }
                    if (listener != null) {
                        if (adView != null) {
                            listener.onAdLoaded(context, adView, new AdInfo("VK", "NB", slotId));
                            AdLogger.getInstance().log("VKNativeBanner:onLoad");
                        } else {
                            MediationError adError = new MediationError("VKNativeBanner:getAdView failed", 0);
                            listener.onAdLoadFailed(context, adError);
                        }
                    }

                }

                @Override
                public final void onNoAd(AdError adError) {
                    if (listener != null) {
                        MediationError errorMsg = new MediationError("VKNativeBanner:onNoAd errorCode:" + ((RenderContext) adError).code + " " + ((RenderContext) adError).message, 0);
                        listener.onAdLoadFailed(context, errorMsg);
                    }
                    AdLogger.getInstance().log("VKNativeBanner:onNoAd errorCode:" + ((RenderContext) adError).code + " " + ((RenderContext) adError).message);
                }

                @Override
                public final void onShow() {
                    AdLogger.getInstance().log("VKNativeBanner:onShow");
                    if (listener != null) {
                        listener.onAdImpression(context);
                    }
                }
            };
            nativeAd.listener = nativeAdEventListener;
            nativeAd.load();
        } catch (Throwable th) {
            MediationError adError = new MediationError("VKNativeBanner:load exception, please check log", 0);

            ((BannerListener) mediationListener).onAdLoadFailed(context, adError);
            AdLogger.getInstance().logError(th);
        }
    }
}
