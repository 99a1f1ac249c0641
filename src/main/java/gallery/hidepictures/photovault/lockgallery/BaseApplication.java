package gallery.hidepictures.photovault.lockgallery;

import factories.ComponentFactory;

/**
 * Builds the component lazily through componentManager and injects once in onCreate before the
 * superclass runs.
 */
public abstract class BaseApplication extends D1.b_2 implements bc.b_2 {
    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.c_2 componentManager = new dagger.hilt.android.internal.managers.c_2(new dagger.hilt.android.internal.managers.c_2.a_2() {
        @Override
        public final Object get() {
            // Reads App.instance, so the component must not be requested before that instance
            // exists.
            return ComponentFactory.create(App.instance.applicationModule);
        }
    });

    @Override
    public final Object i() {
        dagger.hilt.android.internal.managers.c_2 ab2 = this.componentManager;
        return ab2.i();
    }

    @Override
    public void onCreate() {
        // The flag stops a second onCreate call from injecting again.
        if (!this.injected) {
            this.injected = true;
            dagger.hilt.android.internal.managers.c_2 ab2 = this.componentManager;
            Injectable injectable = (Injectable) ab2.i();
            App app = (App) this;
            injectable.getClass();
        }
        super.onCreate();
    }
}
