/*
 * Abstract supertype with no members that joins the retained-component, activity-component-builder
 * and retained-lifecycle entry points with the injectable and generated-component interfaces.
 * ActivityComponent extends it and overrides a() and b() from them.
 */
package gallery.hidepictures.photovault.lockgallery;

import component.InjectableComponent;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import retained.RetainedComponent;

public abstract class BaseActivityRetainedComponent
        implements RetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, InjectableComponent,
        dagger.hilt.internal.GeneratedComponent {

}
