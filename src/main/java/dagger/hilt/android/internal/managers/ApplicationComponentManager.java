/*
 * Holds the application-wide SingletonComponent, built lazily from the supplier's outer value
 * wrapped in a MediaPlaybackAdapter together with a new AppHolder; after the first call,
 * generatedComponent returns that same instance.
 */
package dagger.hilt.android.internal.managers;

import app.support2.MediaPlaybackAdapter;

import gallery.hidepictures.photovault.lockgallery.ComponentSupplier;
import gallery.hidepictures.photovault.lockgallery.SingletonComponent;
import holder.AppHolder;

public final class ApplicationComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final ComponentSupplier c;
    public final Object b = new Object();

    /**
     * Volatile so a thread that sees a non-null value on the unlocked first check also sees the
     * fully built component.
     */
    public volatile SingletonComponent a;

    public ApplicationComponentManager(ComponentSupplier module) {
        this.c = module;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on b makes sure only one SingletonComponent is built per manager, on
        // the first call, from c.outer.
        if (a == null) {
            synchronized (b) {
                if (a == null) {
                    a = new SingletonComponent(
                            new MediaPlaybackAdapter(c.outer),
                            new AppHolder()
                    );
                }
            }
        }
        return a;
    }
}
