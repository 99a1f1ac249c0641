/*
 * Base application class that owns the Hilt/Dagger application component manager and injects
 * itself once during onCreate. The manager gets a supplier that builds the singleton component
 * from a MediaPlaybackAdapter and an AppHolder. generatedComponent() simply forwards to that
 * manager.
 */
package gallery.hidepictures.photovault.lockgallery;

import app.support2.MediaPlaybackAdapter;
import holder.AppHolder;

public abstract class BaseApplication extends AppStartLog implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new ComponentSupplier(this) {
        @Override
        public final Object get() {
            // The same singleton component that ApplicationComponentManager builds on outer.
            return new SingletonComponent(new MediaPlaybackAdapter(outer), new AppHolder());
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // injected is set before the work, so a second onCreate call skips it. The component is
        // fetched and cast before super.onCreate runs.
        if (!this.injected) {
            this.injected = true;
            component.InjectableComponent injectable = (component.InjectableComponent) componentManager.generatedComponent();
            App app = (App) this;
            injectable.getClass();
        }
        super.onCreate();
    }
}
