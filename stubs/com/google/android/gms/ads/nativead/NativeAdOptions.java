// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/** Options for a native ad request: AdChoices placement, media aspect ratio, video options. */
public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_SQUARE = 4;

    private final int adChoicesPlacement;
    private final int mediaAspectRatio;
    private final boolean returnUrlsForImageAssets;
    private final boolean requestMultipleImages;
    private final VideoOptions videoOptions;

    private NativeAdOptions(Builder builder) {
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.videoOptions = builder.videoOptions;
    }

    public int getAdChoicesPlacement() { return adChoicesPlacement; }

    public int getMediaAspectRatio() { return mediaAspectRatio; }

    public boolean shouldReturnUrlsForImageAssets() { return returnUrlsForImageAssets; }

    public boolean shouldRequestMultipleImages() { return requestMultipleImages; }

    public VideoOptions getVideoOptions() { return videoOptions; }

    /**
     * This stub's Builder has no setRequestCustomMuteThisAd, and the options built have no
     * shouldRequestCustomMuteThisAd, unlike the Google Mobile Ads SDK, which offers both; code
     * that calls them compiles only against the SDK.
     */
    public static final class Builder {
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        private int mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
        private boolean returnUrlsForImageAssets;
        private boolean requestMultipleImages;
        private VideoOptions videoOptions;

        public Builder setAdChoicesPlacement(int placement) { this.adChoicesPlacement = placement; return this; }

        public Builder setMediaAspectRatio(int ratio) { this.mediaAspectRatio = ratio; return this; }

        public Builder setReturnUrlsForImageAssets(boolean value) { this.returnUrlsForImageAssets = value; return this; }

        public Builder setRequestMultipleImages(boolean value) { this.requestMultipleImages = value; return this; }

        public Builder setVideoOptions(VideoOptions options) { this.videoOptions = options; return this; }

        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
