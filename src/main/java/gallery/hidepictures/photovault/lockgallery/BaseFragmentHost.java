package gallery.hidepictures.photovault.lockgallery;

/**
 * Declares only the interfaces a fragment host must satisfy.
 */
public abstract class BaseFragmentHost implements Yb.c_2.b_2, dagger.hilt.internal.GeneratedComponent {
}
