/*
 * Abstract type with no members that only combines the editor and collage injectors, the activity
 * entry, and the injectable and generated-component interfaces.
 */
package gallery.hidepictures.photovault.lockgallery;

import com.bramerel.edit.EditorInjector;
import com.bramerel.edit.collage.CollageInjector;

import component.InjectableComponent;

import scope.ActivityEntry;

public abstract class BaseActivity implements EditorInjector, CollageInjector, ActivityEntry, InjectableComponent,
        dagger.hilt.internal.GeneratedComponent {

}
