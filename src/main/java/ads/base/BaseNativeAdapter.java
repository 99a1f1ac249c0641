package ads.base;

/**
 * The base of the native-ad cards (VkNativeCardAd, PangleNativeCard): an adapter whose loaded ad
 * is delivered as a finished card view through {@link AdSlotConfigHolder.AdLoadCallback#onViewReady}.
 */
public abstract class BaseNativeAdapter extends AdSlotConfigHolder {
}
