// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants: an amount of some type. */
public interface RewardItem {
    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override
        public int getAmount() { return 0; }

        @Override
        public String getType() { return ""; }
    };

    int getAmount();

    String getType();
}
