/*
 * Receives exit-card ad events for one ExitCardHelper and stores the loaded ad view on it.
 * showExitAd needs that view to show the quit dialog.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.content.Context;
import android.view.View;

import adlisteners.AdListener;
import ads.AdError;
import ads.AdInfo;

public final class ExitCardAdListener implements AdListener {
    public final ExitCardHelper owner;

    public ExitCardAdListener(ExitCardHelper exitCardHelper) {
        this.owner = exitCardHelper;
    }

    @Override
    public final void onAdViewLoaded(View view) {
        // A null view leaves any earlier adView in place.
        if (view != null) {
            ExitCardHelper exitCardHelper = this.owner;
            exitCardHelper.getClass();
            exitCardHelper.adView = view;
        }
    }

    @Override
    public final void onAdFailed(AdError adError) {
        this.owner.getClass();
        adError.toString();
    }

    @Override
    public final void onAdOpened(Context context, AdInfo adInfo) {
        this.owner.getClass();
    }
}
