/*
 * Keeps the splash ad's enabled flag in step with window focus: gaining focus enables it and
 * losing focus disables it.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        SplashFullAdHelper.INSTANCE.setAdEnabled(hasFocus);
    }
}
