/*
 * Passes each window focus change to SplashFullAdHelper.setAdEnabled: gaining focus passes true,
 * losing it passes false.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.view.ViewTreeObserver;

public final class SplashFullWindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    @Override
    public final void onWindowFocusChanged(boolean z) {
        SplashFullAdHelper.INSTANCE.setAdEnabled(z);
    }
}
