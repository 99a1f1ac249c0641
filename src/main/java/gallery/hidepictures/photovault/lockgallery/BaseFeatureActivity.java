package gallery.hidepictures.photovault.lockgallery;

import com.bramerel.edit.EditorInjector;
import com.bramerel.edit.collage.CollageActivityInjector;

/**
 * Declares only the injector interfaces an activity must satisfy.
 */
public abstract class BaseFeatureActivity implements EditorInjector, CollageActivityInjector, Yb.a_2, bc.a_2 {
}
