/*
 * Wires Hilt injection into the editor's base activity. The constructor registers an
 * EditorInjectionListener that injects the activity once a context is available.
 * getComponentManager creates one ActivityComponentManager per instance on demand, and
 * generatedComponent delegates to it. The view-model factory is rebuilt from entry-point bindings,
 * onCreate stores default view-model creation extras in the holder's a field, and onDestroy clears
 * it.
 */
package com.bramerel.edit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;

public abstract class EditorBaseActivity extends BaseStorageAccessActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set by EditorInjectionListener before it injects, so later context callbacks skip injection.
     */
    public boolean injected = false;

    public EditorBaseActivity() {
        addOnContextAvailableListener(new EditorInjectionListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        bindings.ComponentBindings factories = dagger.hilt.EntryPoints.get(this, scope.ActivityEntry.class).createComponentBindings();
        // Throws NullPointerException when the superclass returned no factory, before the Hilt
        // factory wraps it.
        defaultFactory.getClass();
        Object componentBuilder = factories.builder;
        ImmutableMap viewModelKeys = factories.viewModelKeys;
        // Hilt's factory receives the view-model keys and the component builder from the activity
        // entry point, wrapping the default factory.
        return new dagger.hilt.android.internal.lifecycle.HiltViewModelFactory(viewModelKeys, defaultFactory, componentBuilder);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only when the application itself is a generated component is the holder fetched and
        // kept; otherwise componentManager stays null and onDestroy skips clearing.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder manager = getComponentManager().b();
            this.componentManager = manager;
            // Fills a only while it is still null, so a value already present is kept.
            if (manager.a == null) {
                manager.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder manager = this.componentManager;
        if (manager != null) {
            manager.a = null;
        }
    }
}
