package app.dispatch2;

/**
 * Both callbacks are no-ops, so subclasses override only what they need.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadError error) {
    }

    public void onAdLoaded(AdT ad) {
    }
}
