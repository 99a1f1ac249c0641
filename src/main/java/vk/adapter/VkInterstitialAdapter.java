/*
 * Loads and shows a full-screen interstitial through the SDK's VkInterstitialView for a mediation
 * InterstitialListener. load checks its arguments and the mute state, creates the view for the
 * numeric slot id and wires its events to the listener. onLoad sets the loaded flag that isReady
 * and show depend on. show attaches the activity to BindingProvider before displaying, and a
 * dismiss or a failed show detaches it again and reports the ad as closed. destroy, isReady and
 * show are synchronized on the adapter, and show reports its outcome through
 * SplashAdCallback.onAdShown.
 */
package vk.adapter;

import listeners.InterstitialListeners.InterstitialListener;

import base.AdapterCallbacks;
import base.FullScreenAd;

import vkads.VkInterstitialView;

import vkerrors.AdError;

import app.callbacks4.SplashAdCallback;

import binding.BindingProvider;

import app.actions.RenderContext;

import ads.AdInfo;
import ads.AdSlot;
import mediation.MediationError;

import app.bridge.PayloadHolder;

import logging.DebugLog;
import app.codec.DebugPrefs;

import logging.AdLogger;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class VkInterstitialAdapter extends FullScreenAd {
    /**
     * Set to true only in onLoad and never cleared, so isReady and show also require
     * interstitialAd to be non-null.
     */
    public boolean loaded = false;
    public String slotId;
    public VkInterstitialView interstitialAd;


    /**
     * Synchronized with isReady and show, so a show cannot run while destroy is clearing the view.
     * The listener is cleared first, and any throwable is only logged.
     */
    @Override
    public final synchronized void destroy(Activity activity) {
        try {
            if (interstitialAd != null) {
                interstitialAd.listener = null;
                interstitialAd.destroy();
                interstitialAd = null;
            }
            AdLogger.getInstance().log("VKInterstitial:destroy");
        } catch (Throwable e) {
            AdLogger.getInstance().logError(e);
        }
    }

    @Override
    public final String getDescription() {
        return DebugPrefs.concat(slotId, new StringBuilder("VKInterstitial@"));
    }

    @Override
    public final void load(Activity activity, AdSlot adRequest, AdapterCallbacks.MediationListener mediationListener) {
        DebugLog.log("VKInterstitial:load");


        // Only a missing listener throws. Other bad input is reported to the listener as a load
        // failure with code 0.
        if (activity == null
                || adRequest.params == null
                || mediationListener == null) {

            if (mediationListener == null) {
                throw new IllegalArgumentException("VKInterstitial:Please check MediationListener is right.");
            } else {
                MediationError adError = new MediationError("VKInterstitial:Please check params is right.", 0);
                ((InterstitialListener) mediationListener).onAdLoadFailed(activity, adError);
                return;
            }
        }

        // When AdLogger.isMuted returns true for the activity, the load is refused at once with a
        // failure, and no ad view is created.
        if (AdLogger.isMuted(activity)) {
            MediationError adError = new MediationError("VKInterstitial:not support mute!", 0);
            ((InterstitialListener) mediationListener).onAdLoadFailed(activity, adError);
            return;
        }


        if (!AdapterNames.initialized) {
            AdapterNames.initialized = true;
        }

        PayloadHolder serverParams = adRequest.params;

        Activity context = activity;
        try {
            // A non-String payload, or a slot id that parseInt rejects, throws here, and the catch
            // below reports it as a load failure.
            slotId = (String) serverParams.payload;
            interstitialAd =
                    new VkInterstitialView(Integer.parseInt(slotId), context.getApplicationContext());
            InterstitialListener listener = (InterstitialListener) mediationListener;

            VkInterstitialView.InterstitialEventListener interstitialEventListener = new VkInterstitialView.InterstitialEventListener() {
                @Override
                public final void onNoAd(AdError error, VkInterstitialView view) {
                    if (listener != null) {
                        MediationError adError =
                                new MediationError("VKInterstitial:onNoAd errorCode:" + ((RenderContext) error).code + " " + ((RenderContext) error).message, 0);

                        // Callbacks here use the activity captured at load time rather than its
                        // application context.
                        listener.onAdLoadFailed(context, adError);
                    }
                    AdLogger.getInstance().log("VKInterstitial:onNoAd errorCode:" + ((RenderContext) error).code + " " + ((RenderContext) error).message);
                }

                @Override
                public final void onDisplay(VkInterstitialView view) {
                    AdLogger.getInstance().log("VKInterstitial:onDisplay");
                    if (listener != null) {
                        listener.onAdDisplayed(context);
                    }
                }

                @Override
                public final void onDismiss(VkInterstitialView view) {
                    // Detaching before onAdClosed undoes the attach done in show, so the binding
                    // is released on a normal dismiss.
                    BindingProvider.getInstance().detach(context);
                    if (listener != null) {
                        listener.onAdClosed(context);
                    }
                    DebugLog.log("VKInterstitial:onDismiss");
                }

                @Override
                public final void onClick(VkInterstitialView view) {
                    if (listener != null) {
                        listener.onAdClicked(context, new AdInfo("VK", "I", slotId));
                    }
                    DebugLog.log("VKInterstitial:onClick");
                }

                @Override
                public final void onLoad(VkInterstitialView view) {
                    if (listener != null) {
                        // A null view is passed because a full-screen ad is presented by show, not
                        // placed by the caller.
                        loaded = true;
                        listener.onAdLoaded(context, null, new AdInfo("VK", "I", slotId));
                    }
                    DebugLog.log("VKInterstitial:onLoad");
                }

                @Override
                public final void onFailedToShow(VkInterstitialView view) {
                    // A failed show is reported as a close, not a load failure, and it releases
                    // the binding the same way as onDismiss.
                    BindingProvider.getInstance().detach(context);
                    if (listener != null) {

                        listener.onAdClosed(context);
                    }
                    DebugLog.log("VKInterstitial:onFailedToShow");
                }

                @Override
                public final void onVideoCompleted(VkInterstitialView view) {
                    DebugLog.log("VKInterstitial:onVideoCompleted");
                }
            };
            // Assigned before load starts, so events from this request reach the adapter.
            interstitialAd.listener = interstitialEventListener;
            interstitialAd.load();
        } catch (Throwable th) {
            MediationError adError =
                    new MediationError("VKInterstitial:load exception, please check log", 0);

            ((InterstitialListener) mediationListener).onAdLoadFailed(context, adError);

            AdLogger.getInstance().logError(th);
        }
    }

    /**
     * Both checks are needed. loaded stays true after destroy, so only the null check makes a
     * destroyed adapter report not ready.
     */
    @Override
    public final synchronized boolean isReady() {
        return interstitialAd != null && loaded;
    }

    @Override
    public final synchronized void show(FragmentActivity fragment, SplashAdCallback splashAdCb) {
        // result turns true only when interstitialAd.show returns normally. onAdShown then
        // receives false when nothing was ready or show threw.
        boolean result = false;
        try {
            if (interstitialAd != null && loaded) {
                BindingProvider.getInstance().attach(fragment);
                // Show the ad
                interstitialAd.show();
                result = true;
            }
        } catch (Throwable th) {
            th.printStackTrace();

            // Undoes the attach above, and also runs if attach itself threw.
            BindingProvider.getInstance().detach(fragment);
        }

        splashAdCb.onAdShown(result);
    }
}
