package gallery.hidepictures.photovault.lockgallery;

import events.EventNotifier;

public final class AppInitListener implements EventNotifier.Listener {

    /**
     * Holds no state; each event only reads the shared App instance.
     */
    @Override
    public final void onEvent() {
        App app = App.instance;
    }
}
