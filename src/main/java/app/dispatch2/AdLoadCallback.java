/*
 * Load listener whose two callbacks do nothing until a subclass overrides them.
 */
package app.dispatch2;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(AdT ad) {
    }
}
