// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/** The state of each mediation adapter after MobileAds.initialize; with no adapters, an empty map. */
public interface InitializationStatus {
    default Map<String, AdapterStatus> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
