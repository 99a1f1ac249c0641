/*
 * Abstract marker combining Hilt's view-model-factories entry point with its component marker.
 */
package gallery.hidepictures.photovault.lockgallery;

public abstract class BaseFragmentHost implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
