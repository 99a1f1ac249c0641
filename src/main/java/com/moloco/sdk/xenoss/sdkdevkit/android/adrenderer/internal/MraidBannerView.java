package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.content.Context;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidBaseAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidBridge;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidPlacementType;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState2;

import app.dispatch4.DispatchLambda;
import app.media.query.MediaQueryAction;
import app.tasks2.ValueSupplier;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A banner view that renders MRAID ads.
 */
public final class MraidBannerView extends MraidBaseAd {

    /**
     * State flow that is set to false when the ad is collapsed.
     */
    public final MutableStateFlow expandedState;

    /**
     * Creates a banner view.
     *
     * @param context The context in which the ad is being displayed.
     * @param urlOpener Opener for handling URL actions.
     * @param mraidBridge MRAID bridge used by the ad.
     * @param expandedState State flow that is set to false when the ad is collapsed.
     * @param adMarkup The markup of the ad to be rendered.
     * @param placementType The type of placement for the banner.
     */
    public MraidBannerView(
            Context context,
            CustomTabsUrlOpener urlOpener,
            MraidBridge mraidBridge,
            MutableStateFlow expandedState,
            String adMarkup,
            MraidPlacementType placementType
    ) {
        // Each view gets its own new helper instances and false for the base flag; only context,
        // markup, placement, opener and bridge vary.
        super(context, adMarkup, placementType, new ValueSupplier(11), new MediaQueryAction(5), new DispatchLambda(9), urlOpener, false, mraidBridge);
        this.expandedState = expandedState;
    }

    /**
     * Returns an expanded ad to the default state and marks it as not expanded.
     */
    @Override
    public final void unsupported() {
        // Only an expanded ad moves back to default; every other state is left as it is.
        if (currentState == MraidState2.Expanded) {
            setState(MraidState2.Default);
        }
        Boolean falseValue = Boolean.FALSE;
        MutableStateFlow flow = expandedState;
        // Throws NullPointerException here when expandedState is null, after any state change
        // above.
        flow.getClass();
        // False is written on every call, even when the ad was never expanded.
        flow.setValue(falseValue);
    }
}
