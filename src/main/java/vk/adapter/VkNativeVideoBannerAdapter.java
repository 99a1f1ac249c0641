/*
 * Loads a video-capable native ad through NativeVideoBannerView and builds a banner view around it
 * from layouts. load reads optional layout ids and an ad-choices position from the Bundle in the
 * request's extra, creates the ad for the numeric slot id with format 0, and starts loading.
 * onLoad takes the content from the ad's model under the adapter's lock, fills an item layout with
 * title, description and call-to-action, adds a MediaAdView, registers the click views, and hands
 * a root layout to the BannerListener. Click, show and no-ad events are forwarded, video play,
 * pause and completion are only logged, and destroy drops the listener and ad reference.
 */
package vk.adapter;

import listeners.BannerListeners.BannerListener;

import base.AdapterCallbacks;
import base.BannerAdapter;

import sdk.NativeVideoAdModel;
import app.actions.RenderContext;

import vknative.NativeVideoBannerView;

import vkerrors.AdError;

import nativecontent.AdContent;
import nativecontent.PromoBanner;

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

public final class VkNativeVideoBannerAdapter extends BannerAdapter {
    /**
     * Initial values double as the defaults load falls back to when the extra Bundle lacks a key.
     */
    public int adChoicesPosition = 0;
    public int layoutId = 2131558479;
    public int rootLayoutId = 2131558480;

    public String slotId;
    /**
     * Read and cleared under the adapter's lock, in destroy and in onLoad.
     */
    public NativeVideoBannerView nativeAd;
    public PayloadHolder serverParams;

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
        // Uses the VKNativeBanner prefix, the same as VkNativeBannerAdapter, so labels and log
        // lines from both classes share it.
        return DebugPrefs.concat(slotId, new StringBuilder("VKNativeBanner@"));
    }

    @Override
    public final void load(Activity activity, AdSlot adRequest, AdapterCallbacks.MediationListener mediationListener) {
        DebugLog.log("VKNativeBanner:load");
        if (activity == null
                || adRequest.params == null
                || mediationListener == null) {
            // A null listener throws. Otherwise the failure is reported, and the return below ends
            // the load.
            if (mediationListener == null) {
                throw new IllegalArgumentException(
                        "VKNativeBanner:Please check MediationListener is right.");
            } else {
                MediationError adError = new MediationError("VKNativeBanner:Please check params is right.", 0);

                ((BannerListener) mediationListener).onAdLoadFailed(activity, adError);
            }
            return;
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
            nativeAd = new NativeVideoBannerView(Integer.parseInt(slotId), context.getApplicationContext());
            // The format is set to 0 on both the params and their request options. The plain
            // native banner adapter uses 1.
            nativeAd.params.format = 0;
            nativeAd.params.requestOptions.format = 0;
            nativeAd.adChoicesPlacement = adChoicesPosition;
            BannerListener listener = (BannerListener) mediationListener;

            NativeVideoBannerView.NativeVideoBannerListener nativeAdEventListener = new NativeVideoBannerView.NativeVideoBannerListener() {
                @Override
                public final void onLoad(PromoBanner promoBanner, NativeVideoBannerView loadedAd) {

                    View adView = null;
                    // Content comes from nativeAd.model while holding the adapter's lock. If
                    // destroy already finished, nativeAd is null and the caller gets a getAdView
                    // failure.
                    synchronized (VkNativeVideoBannerAdapter.this) {
                        if (nativeAd != null) {
                            try {
                                NativeVideoAdModel nativeAdModel = nativeAd.model;
                                AdContent content = nativeAdModel != null ? nativeAdModel.getContent() : null;
                                // A view is built only when title plus description is not empty by
                                // RemoteConfig.isEmpty. Otherwise adView stays null and the load
                                // is reported as failed.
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
                                // Build errors are logged here and fall through to the failure
                                // report below instead of reaching the SDK.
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
                public final void onClick(NativeVideoBannerView view) {
                    AdLogger.getInstance().log("VKNativeBanner:onClick");
                    if (listener != null) {

                        listener.onAdClicked(context, new AdInfo("VK", "NB", slotId));
                    }
                }

                @Override
                public final void onNoAd(AdError error, NativeVideoBannerView view) {
                    // The no-ad code and message are read by casting the AdError to RenderContext,
                    // for both the caller's error and the log line.
                    if (listener != null) {
                        MediationError errorMsg = new MediationError("VKNativeBanner:onNoAd errorCode:" + ((RenderContext) error).code + " " + ((RenderContext) error).message, 0);
                        listener.onAdLoadFailed(context, errorMsg);
                    }
                    AdLogger.getInstance().log("VKNativeBanner:onNoAd errorCode:" + ((RenderContext) error).code + " " + ((RenderContext) error).message);
                }

                @Override
                public final void onShow(NativeVideoBannerView view) {
                    AdLogger.getInstance().log("VKNativeBanner:onShow");
                    if (listener != null) {
                        listener.onAdImpression(context);
                    }
                }

                // Play, pause and completion are only written to the debug log. Nothing is
                // forwarded to the caller.
                @Override
                public final void onVideoPlay(NativeVideoBannerView view) {
                    DebugLog.log("VKNativeBanner:onVideoPlay");
                }

                @Override
                public final void onVideoPause(NativeVideoBannerView view) {
                    DebugLog.log("VKNativeBanner:onVideoPause");
                }

                @Override
                public final void onVideoComplete(NativeVideoBannerView view) {
                    DebugLog.log("VKNativeBanner:onVideoComplete");
                }
            };
            nativeAd.listener = nativeAdEventListener;
            nativeAd.load();
        } catch (Throwable th) {
            // Any throwable during setup or load is reported once as a generic load failure and
            // logged.
            MediationError adError = new MediationError("VKNativeBanner:load exception, please check log", 0);

            ((BannerListener) mediationListener).onAdLoadFailed(context, adError);
            AdLogger.getInstance().logError(th);
        }
    }
}
