// Stand-in for the InMobi SDK (com.inmobi, which no registry serves): it loads no ad and reports
// nothing. Loads answer on the main looper with NO_FILL; init reports success (a null error).
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

/** Hears the life of an InMobiNative. */
public abstract class NativeAdEventListener {
    public void onAdLoadSucceeded(InMobiNative ad, AdMetaInfo info) {}

    public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {}

    public void onAdFetchSuccessful(InMobiNative ad, AdMetaInfo info) {}

    public void onAdClicked(InMobiNative ad) {}

    public void onAdImpression(InMobiNative ad) {}

    public void onAdFullScreenDismissed(InMobiNative ad) {}

    public void onAdFullScreenWillDisplay(InMobiNative ad) {}

    public void onAdFullScreenDisplayed(InMobiNative ad) {}

    public void onUserWillLeaveApplication(InMobiNative ad) {}

    public void onAdStatusChanged(InMobiNative ad) {}
}
