package gallery.hidepictures.photovault.lockgallery;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Declares only the interfaces a retained component must satisfy.
 */
public abstract class BaseViewModelHost implements retained.RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3,
        ActivityRetainedComponentManager.b_2, dagger.hilt.internal.GeneratedComponent {
}
