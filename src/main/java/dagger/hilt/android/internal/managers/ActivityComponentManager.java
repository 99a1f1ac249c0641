package dagger.hilt.android.internal.managers;

import app.runnable.tasks.ClickTracker;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import gallery.hidepictures.photovault.lockgallery.ActivityComponent;
import gallery.hidepictures.photovault.lockgallery.PhotoEditorComponent;
import gallery.hidepictures.photovault.lockgallery.SingletonComponent;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;
import dagger.hilt.EntryPoints;

public final class ActivityComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public final BaseStorageAccessActivity c;
  public final ActivityRetainedComponentManager d;
  public final Object b = new Object();

  /**
   * Built at most once per manager through generatedComponent(). Until then it stays null.
   */
  public volatile PhotoEditorComponent a;

  public ActivityComponentManager(BaseStorageAccessActivity activity) {
    this.c = activity;
    this.d = new ActivityRetainedComponentManager(activity);
  }

  /** Entry point that supplies the parts of the activity component. */
  public interface ActivityComponentBuilderEntryPoint {
    ClickTracker a();
  }

  public final PhotoEditorComponent a() {
    // Fails before building anything if the application is not a component holder (dagger.hilt.internal.GeneratedComponentManager).
    // When the application is the plain Application class, the message points at the manifest.
    if (!(c.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
      throw new IllegalStateException(
          "Hilt Activity must be attached to an @HiltAndroidApp Application. "
              + (Application.class.equals(c.getApplication().getClass())
                  ? "Did you forget to specify your Application's class name in your manifest's "
                      + "<application />'s android:name attribute?"
                  : "Found: " + c.getApplication().getClass()));
    }
      // The entry point is resolved through d, the retained-component manager, and not through the
      // application.
      ClickTracker factory = EntryPoints.get(d,
                      ActivityComponentBuilderEntryPoint.class).a();
    return new PhotoEditorComponent((SingletonComponent) factory.singletonComponent,
            (ActivityComponent) factory.activityComponent, c);
  }

  /**
   * Uses the same owner and factory as d, so it returns the holder of the same retained view
   * model, creating it if needed.
   */
  public final SavedStateHandleHolder b() {
    return new ViewModelProvider(
                    d.a,
                    new RetainedComponentViewModelFactory(d.b)
            ).get(ActivityRetainedComponentManager.ActivityRetainedComponentViewModel.class).b;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on b. The volatile field keeps threads that skip the lock from seeing
    // a partly assigned value.
    if (a == null) {
      synchronized (b) {
        if (a == null) {
          a = a();
        }
      }
    }
    return a;
  }
}
