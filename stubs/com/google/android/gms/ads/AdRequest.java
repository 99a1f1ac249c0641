// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What to ask the ad server for: keywords, content URL, extras. */
public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    private final List<String> keywords;
    private final String contentUrl;
    private final Bundle customTargeting;

    protected AdRequest(Builder builder) {
        this.keywords = Collections.unmodifiableList(new ArrayList<>(builder.keywords));
        this.contentUrl = builder.contentUrl;
        this.customTargeting = new Bundle(builder.customTargeting);
    }

    public List<String> getKeywords() { return keywords; }

    public String getContentUrl() { return contentUrl; }

    public Bundle getCustomTargeting() { return customTargeting; }

    public boolean isTestDevice(android.content.Context context) { return false; }

    public static class Builder {
        final List<String> keywords = new ArrayList<>();
        String contentUrl;
        final Bundle customTargeting = new Bundle();

        public Builder addKeyword(String keyword) { keywords.add(keyword); return this; }

        public Builder setContentUrl(String url) { contentUrl = url; return this; }

        public Builder addCustomTargeting(String key, String value) { customTargeting.putString(key, value); return this; }

        public AdRequest build() { return new AdRequest(this); }
    }
}
