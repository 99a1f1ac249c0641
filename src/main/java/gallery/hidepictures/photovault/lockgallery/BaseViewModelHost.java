/*
 * Abstract base that gathers the retained-component, activity-component-builder and
 * retained-lifecycle entry points that ActivityRetainedComponentImpl implements.
 */
package gallery.hidepictures.photovault.lockgallery;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

public abstract class BaseViewModelHost implements retained.RetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
