/*
 * Relays viewability callbacks to a NativeAdEngine. A visibility change hides the ad when no
 * painted view exists and is otherwise forwarded only in mode 1. onVisible runs the first-show
 * work once per open listener: it marks debug flags, reads the visible card numbers from a slider
 * found by mode, and calls the ad listener's onShow.
 */
package com.my.target;

import android.view.View;

import helpers.MessageLog;
import nativeads.NativeAd2;
import views.ViewHolder;

import java.lang.ref.Reference;

// handles communication with view and listener
public final class NativeViewabilityListener extends ViewabilityTracker.ViewabilityListener {
    /**
     * The engine whose painter and holder are read on each callback.
     */
    public final NativeAdEngine engine;

    public NativeViewabilityListener(NativeAdEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        NativeAdEngine engine = this.engine;
        CanvasPainter p = engine.painter;
        // A missing painter or view triggers handleHidden whatever the visible flag says.
        boolean viewIsNull =  p == null || p.getView() == null;
        if (viewIsNull) {
            engine.handleHidden();
        } else {
            if (engine.mode == 1) {
                engine.handleVisibility(visible);
            }
        }
    }

    @Override
    public final void onVisible() {
        NativeAdEngine adEngine = this.engine;
        CanvasPainter p = adEngine.painter;
        View view = p != null ? p.getView() : null;
        if (view == null) {
            return;
        }

        DebugOpenListener item = adEngine.holder.openListener;

        // markShown runs on every onVisible call with a view, before the shown guard below, so it
        // repeats even after the first show.
        DebugFlags debugFlags = item.debugFlags;
        if (debugFlags != null) {
            debugFlags.markShown();
        }
        if (item.shown) {
            return;
        }
        item.shown = true;

        // The engine reached through the open listener is the one checked for a slider. Mode 2
        // reads a Reference, whose get may return null, mode 3 searches the view holder, and any
        // other mode has no slider.
        NativeAdEngine engine = item.engine;
        CanvasPainter p2 = engine.painter;
        PromoCardSlider slider;
        if (p2 != null) {
            int mode = engine.mode;
            if (mode == 2) {
                Reference sliderRef = p2.sliderRef;
                slider = sliderRef != null ? (PromoCardSlider) sliderRef.get() : null;
            } else if (mode == 3) {
                ViewHolder h = p2.getHolder();
                slider = h != null ? engine.findSlider(h) : null;
            } else {
                slider = null;
            }
        } else {
            slider = null;
        }

        // Visible card numbers are applied only when a slider was found and reported numbers.
        int[] cards = slider != null ? slider.getVisibleCardNumbers() : null;
        if (cards != null) {
            item.applyVisibleCards(cards, view.getContext());
        }

        NativeAd2 nativeAd = item.nativeAd;
        NativeAd2.NativeAdListener listener = nativeAd.listener;
        MessageLog.logWithValue(new StringBuilder("NativeAdEngine: Ad shown, banner id = "), item.bannerData.id, null);
        // The show is logged with the banner id even when no listener is set.
        if (listener == null) {
            return;
        }
        listener.onShow(nativeAd);
    }
}
