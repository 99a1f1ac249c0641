package dagger.hilt.android.internal.managers;

import support.MediaSessionHelper;

import app.lifecycle.Releasable;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import gallery.hidepictures.photovault.lockgallery.BaseActivityRetainedComponent;
import app.context.Marker;
import dagger.hilt.EntryPoints;

/**
 * Lazily creates the retained component and keeps it in a view model of the activity.
 */
public final class ActivityRetainedComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * The constructor sets a and b to the same activity. a owns the view model store, and b is
     * given to the factory.
     */
    public final ComponentActivity a;
    public final ComponentActivity b;
    public final Object d = new Object();

    public volatile BaseActivityRetainedComponent c;

    public ActivityRetainedComponentManager(ComponentActivity activity) {
        this.a = activity;
        this.b = activity;
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking on d. Because c is volatile, threads that skip the lock
        // still see the fully assigned value.
        if (c == null) {
            synchronized (d) {
                if (c == null) {
                    // ViewModelProvider returns the view model already stored for this activity,
                    // if there is one. This lets the component outlive configuration changes.
                    c = new ViewModelProvider(
                            a,
                            new dagger.hilt.android.internal.managers.RetainedComponentViewModelFactory(b)
                    ).get(ActivityRetainedComponentViewModel.class).a;
                }
            }
        }
        return c;
    }

    /** Entry point that supplies the holder of the singleton component. */
    public interface ActivityRetainedComponentBuilderEntryPoint {
        MediaSessionHelper c();
    }

    /** The ViewModel used to hold onto the retained component. */
    public static final class ActivityRetainedComponentViewModel extends ViewModel {
        public final BaseActivityRetainedComponent a;
        public final SavedStateHandleHolder b;

        public ActivityRetainedComponentViewModel(
                BaseActivityRetainedComponent component, SavedStateHandleHolder extrasHolder) {
            this.a = component;
            this.b = extrasHolder;
        }

        @Override
        public final void onCleared() {
            // After the view model is cleared, the lifecycle entry point resolved through component a
            // supplies an object. It must be Releasable, or the cast throws.
            super.onCleared();
            ((Releasable) EntryPoints.get(
                    a,
                    ActivityRetainedLifecycleEntryPoint.class)
                    .b()).release();
        }
    }

    /** Entry point that supplies the object released when the view model is cleared. */
    public interface ActivityRetainedLifecycleEntryPoint {
        Marker b();
    }
}
