// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/** The media (image or video) of a native ad. */
public interface MediaContent {
    float getAspectRatio();

    float getDuration();

    float getCurrentTime();

    boolean hasVideoContent();

    Drawable getMainImage();

    void setMainImage(Drawable image);
}
