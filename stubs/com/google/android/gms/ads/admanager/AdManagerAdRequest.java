// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

/** An Ad Manager request: an AdRequest that may carry a publisher provided id. */
public final class AdManagerAdRequest extends AdRequest {
    private final String publisherProvidedId;

    AdManagerAdRequest(Builder builder) {
        super(builder);
        this.publisherProvidedId = builder.publisherProvidedId;
    }

    public String getPublisherProvidedId() { return publisherProvidedId; }

    public static final class Builder extends AdRequest.Builder {
        String publisherProvidedId;

        public Builder setPublisherProvidedId(String id) { this.publisherProvidedId = id; return this; }

        @Override
        public Builder addKeyword(String keyword) { super.addKeyword(keyword); return this; }

        @Override
        public Builder setContentUrl(String url) { super.setContentUrl(url); return this; }

        @Override
        public Builder addCustomTargeting(String key, String value) { super.addCustomTargeting(key, value); return this; }

        @Override
        public AdManagerAdRequest build() { return new AdManagerAdRequest(this); }
    }
}
