package gallery.hidepictures.photovault.lockgallery;

import com.bramerel.edit.EditorInjector;
// CollageActivityInjector stands beside this class (it was imported from com.bramerel.edit.collage)

/**
 * Declares only the injector interfaces an activity must satisfy.
 */
public abstract class BaseFeatureActivity implements EditorInjector, CollageActivityInjector, scope.ActivityEntry, dagger.hilt.internal.GeneratedComponent {
}
