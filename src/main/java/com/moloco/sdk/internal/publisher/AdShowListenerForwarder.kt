package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

/** Forwards ad show events to the supplied listener. */
internal class AdShowListenerForwarder(listener: InterstitialAdShowListener) :
    InterstitialAdShowListener, AdShowListener {
    @JvmField
    val delegate = ShowListenerWrapper(listener)

    /** Forwards an ad clicked event to the supplied listener. */
    override fun onAdClicked(molocoAd: MolocoAd) {
        delegate.onAdClicked(molocoAd)
    }

    /** Forwards an ad hidden event to the supplied listener. */
    override fun onAdHidden(molocoAd: MolocoAd) {
        delegate.onAdHidden(molocoAd)
    }

    /** Forwards an ad show failed event to the supplied listener. */
    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        delegate.onAdShowFailed(molocoAdError)
    }

    /** Forwards an ad show success event to the supplied listener. */
    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        delegate.onAdShowSuccess(molocoAd)
    }
}
