/*
 * Loads one banner ad through the SDK's VkBannerView and reports its life cycle to a mediation
 * BannerListener. load checks its arguments, reads the numeric slot id from the request payload,
 * builds the view with auto-refresh taken from remote config, attaches an anonymous listener and
 * starts the request. That listener turns the view's no-ad, show, click and load events into
 * onAdLoadFailed, onAdImpression, onAdClicked and onAdLoaded calls. destroy detaches the listener
 * and releases the view, and slotId stays set for getDescription.
 */
package vk.adapter;

import listeners.BannerListeners.BannerListener;

import base.AdapterCallbacks;
import base.BannerAdapter;

import vkads.VkBannerView;

import vkerrors.AdError;

import app.actions.RenderContext;

import ads.AdInfo;
import ads.AdSlot;
import mediation.MediationError;

import app.bridge.PayloadHolder;

import config.RemoteConfig;

import logging.DebugLog;
import app.codec.DebugPrefs;

import logging.AdLogger;

import android.app.Activity;
import android.content.Context;

public final class VkBannerAdapter extends BannerAdapter {
    /**
     * Created by load and set to null by destroy. destroy checks it first, so a destroy before any
     * load only logs.
     */
    public VkBannerView bannerView;
    public PayloadHolder serverParams;
    /**
     * Payload text from the request, which must parse as an int. getDescription reads it even
     * while it is still null.
     */
    public String slotId;

    @Override
    public final void destroy(Activity activity) {
        // The listener is cleared before the view is destroyed, so the view no longer holds it.
        // Any throwable is logged and never rethrown.
        try {
            if (bannerView != null) {
                bannerView.setListener(null);
                bannerView.destroy();
                bannerView = null;
            }
            AdLogger logger = AdLogger.getInstance();
            activity.getApplicationContext();
            logger.log("VKBanner:destroy");
        } catch (Throwable e) {
            AdLogger logger = AdLogger.getInstance();
            activity.getApplicationContext();
            logger.logError(e);
        }
    }

    @Override
    public final String getDescription() {
        return DebugPrefs.concat(slotId, new StringBuilder("VKBanner@"));
    }

    @Override
    public final void load(Activity activity, AdSlot adRequest, AdapterCallbacks.MediationListener mediationListener) {
        DebugLog.log("VKBanner:load");

        // A missing listener is thrown as IllegalArgumentException because no callback could
        // report it. A null activity or null params is reported through onAdLoadFailed with code
        // 0.
        if (activity == null
                || adRequest.params == null
                || mediationListener == null) {
            if (mediationListener == null) {
                throw new IllegalArgumentException("VKBanner:Please check MediationListener is right.");
            } else {
                MediationError adError = new MediationError("VKBanner:Please check params is right.", 0);

                ((BannerListener) mediationListener).onAdLoadFailed(activity, adError);
                return;
            }
        }

        if (!AdapterNames.initialized) {
            AdapterNames.initialized = true;
        }

        serverParams = adRequest.params;
        Activity context = activity;
        Context applicationContext = context.getApplicationContext();
        try {
            // A payload that is not a String, or a slot id such as "abc" that parseInt rejects,
            // throws here, and the catch below turns it into a load failure.
            slotId = (String) serverParams.payload;
            bannerView = new VkBannerView(context.getApplicationContext());
            bannerView.setRefreshAd(RemoteConfig.getBoolean(applicationContext, "vk_b_refresh", true));
            bannerView.setSlotId(Integer.parseInt(slotId));
            BannerListener listener = (BannerListener) mediationListener;

            VkBannerView.BannerEventListener bannerEventListener = new VkBannerView.BannerEventListener() {
                @Override
                public final void onNoAd(AdError error, VkBannerView view) {
                    // Failures, impressions and clicks are reported with the application context,
                    // while onLoad passes the activity.
                    if (listener != null) {
                        MediationError adError =
                                new MediationError(
                                        "VKBanner:onNoAd errorCode:"
                                                + ((RenderContext) error).code
                                                + " "
                                                + ((RenderContext) error).message, 0);
                        listener.onAdLoadFailed(applicationContext, adError);
                    }

                    AdLogger.getInstance().log("VKBanner:onNoAd errorCode:" + ((RenderContext) error).code + " " + ((RenderContext) error).message);
                }

                @Override
                public final void onShow(VkBannerView view) {
                    if (listener != null) {
                        listener.onAdImpression(applicationContext);
                    }
                    DebugLog.log("VKBanner:onShow");
                }

                @Override
                public final void onClick(VkBannerView view) {
                    if (listener != null) {
                        listener.onAdClicked(applicationContext, new AdInfo("VK", "B", slotId));
                    }
                    DebugLog.log("VKBanner:onClick");
                }

                @Override
                public final void onLoad(VkBannerView view) {
                    if (listener != null) {
                        // The SDK's banner view itself is handed to the caller as the view to
                        // display.
                        listener.onAdLoaded(context, view, new AdInfo("VK", "B", slotId));
                    }
                    DebugLog.log("VKBanner:onLoad");
                }
            };

            // The listener is set before load starts, so events raised by this request have a
            // receiver.
            bannerView.setListener(bannerEventListener);
            bannerView.load();
        } catch (Throwable th) {
            MediationError adError =
                    new MediationError("VKBanner:load exception, please check log", 0);

            ((BannerListener) mediationListener).onAdLoadFailed(applicationContext, adError);
            AdLogger.getInstance().logError(th);
        }
    }
}
