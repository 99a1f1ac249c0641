/*
 * Holds the package-qualified class names of the app's ad adapters as constants, and installs a
 * global ad request configuration that caps ad content at rating G.
 */
package app.ads2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.client.zzeu;

import org.jetbrains.annotations.NotNull;

public final class AdConfig2  {
    @NotNull public static final String bannerAdapterName = BannerAdapter.class.getName();
    @NotNull public static final String interstitialAdapterName =
            InterstitialAdapter.class.getName();
    /**
     * Each value comes from Class.getName, so it holds the full name of the class written on its
     * right, whatever the constant is called.
     */
    @NotNull public static final String appOpenAdapterName = NativeAdapter.class.getName();
    @NotNull public static final String rewardedAdapterName = AppOpenAdapter.class.getName();
    @NotNull public static final String adManagerVideoAdapterName =
            AdManagerVideoAdapter.class.getName();
    @NotNull public static final String adMobVideoAdapterName = RewardedAdapter.class.getName();

    public static void        applyRequestConfiguration() {
        RequestConfiguration.Builder builder = zzeu.c().k.a();
        builder.c(1);
        builder.setMaxAdContentRating("G");
        // The configuration applies to ad requests made after this call, so it has to run before
        // ads are loaded.
        MobileAds.setRequestConfiguration(builder.build());
    }

}
