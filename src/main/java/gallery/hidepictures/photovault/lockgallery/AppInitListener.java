/*
 * onEvent reads App.instance into a local and does nothing else.
 */
package gallery.hidepictures.photovault.lockgallery;

import callbacks.Listener;

public final class AppInitListener implements Listener {

    @Override
    public final void onEvent() {
        App app = App.instance;
    }
}
