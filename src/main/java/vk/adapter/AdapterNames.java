/*
 * Publishes the fully qualified names of six adapter classes as constants, plus one shared mutable
 * flag.
 */
package vk.adapter;

public final class AdapterNames {
    public static final String bannerAdapterName = VkBannerAdapter.class.getName();
    public static final String openAdapterName = VkNativeCardAd.class.getName();
    public static final String nativeBannerAdapterName = VkNativeBannerAdapter.class.getName();
    public static final String nativeVideoAdapterName = VkNativeVideoBannerAdapter.class.getName();
    public static final String interstitialAdapterName = VkInterstitialAdapter.class.getName();
    public static final String videoAdapterName = VkVideoAdapter.class.getName();
    /**
     * Set to true by the banner, native and interstitial load methods once their argument checks
     * pass.
     */
    public static boolean initialized = false;
}
