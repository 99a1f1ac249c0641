package gallery.hidepictures.photovault.lockgallery;

import com.bramerel.edit.collage.CollageActivity;
import com.bramerel.edit.collage.CollageInjector;

/**
 * The collage half of an activity injector: injectActivity fills a CollageActivity's fields.
 * CollageInjectionListener asks the host's injector through CollageInjector.inject, which is
 * forwarded here.
 */
public interface CollageActivityInjector extends CollageInjector {
    void injectActivity(CollageActivity activity);

    @Override
    default void inject(CollageActivity activity) {
        injectActivity(activity);
    }
}
