package support;

import gallery.hidepictures.photovault.lockgallery.SingletonComponent;

/**
 * What the application-scoped entry point hands to the activity-retained component manager: the
 * app's singleton component, from which each retained activity component is built.
 */
public final class MediaSessionHelper {

    public final SingletonComponent singleton;

    public MediaSessionHelper(SingletonComponent singleton) {
        this.singleton = singleton;
    }
}
