/*
 * Abstract view-model map source; EmptyMapModule supplies both maps empty.
 */
package gallery.hidepictures.photovault.lockgallery;

import component.InjectableComponent;

import scope.ViewModelMaps;

public abstract class BaseComponentModule
        implements ViewModelMaps.Source, InjectableComponent {

}
