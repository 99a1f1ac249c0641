// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The view that holds a native ad's asset views. */
public final class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View imageView;
    private View advertiserView;
    private View starRatingView;
    private View priceView;
    private View storeView;
    private View adChoicesView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getHeadlineView() { return headlineView; }

    public void setHeadlineView(View view) { this.headlineView = view; }

    public View getBodyView() { return bodyView; }

    public void setBodyView(View view) { this.bodyView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(View view) { this.callToActionView = view; }

    public View getIconView() { return iconView; }

    public void setIconView(View view) { this.iconView = view; }

    public View getImageView() { return imageView; }

    public void setImageView(View view) { this.imageView = view; }

    public View getAdvertiserView() { return advertiserView; }

    public void setAdvertiserView(View view) { this.advertiserView = view; }

    public View getStarRatingView() { return starRatingView; }

    public void setStarRatingView(View view) { this.starRatingView = view; }

    public View getPriceView() { return priceView; }

    public void setPriceView(View view) { this.priceView = view; }

    public View getStoreView() { return storeView; }

    public void setStoreView(View view) { this.storeView = view; }

    public View getAdChoicesView() { return adChoicesView; }

    public void setAdChoicesView(View view) { this.adChoicesView = view; }

    public MediaView getMediaView() { return mediaView; }

    public void setMediaView(MediaView view) {
        this.mediaView = view;
        if (view != null && nativeAd != null && nativeAd.getMediaContent() != null) {
            view.setMediaContent(nativeAd.getMediaContent());
        }
    }

    /** Binds the ad to this view; its media goes into the media view. */
    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        if (mediaView != null && ad != null && ad.getMediaContent() != null) {
            mediaView.setMediaContent(ad.getMediaContent());
        }
    }

    public void destroy() {
        nativeAd = null;
    }
}
