/*
 * Hooks the collage screen into Hilt. The constructor registers a listener that injects the
 * activity once a context exists, and view models are built through a Hilt factory. In onCreate, a
 * saved-state holder taken from the lazily created component manager gets creation extras, and
 * onDestroy clears them. The same manager backs generatedComponent, so the holder and the
 * component come from one place.
 */
package com.bramerel.edit.collage;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;

public abstract class CollageBaseActivity extends BaseStorageAccessActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public CollageBaseActivity() {
        // Registering here, in the constructor, means injection runs as soon as a context becomes
        // available.
        addOnContextAvailableListener(new CollageInjectionListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        bindings.ComponentBindings componentBindings = EntryPoints.get(this, scope.ActivityEntry.class).createComponentBindings();
        // Throws NullPointerException here if the default factory is null, before it is wrapped.
        defaultViewModelProviderFactory.getClass();
        // Keys and builder come from the activity entry point, so Hilt view models get their
        // bindings and other view models fall back to the default factory.
        return new dagger.hilt.android.internal.lifecycle.HiltViewModelFactory(componentBindings.viewModelKeys, defaultViewModelProviderFactory, componentBindings.builder);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only when the application is a component holder (dagger.hilt.internal.GeneratedComponentManager). Otherwise
        // savedStateHandleHolder stays null and onDestroy skips it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.savedStateHandleHolder = getComponentManager().b();
            if (this.savedStateHandleHolder.a == null) {
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // Drops the extras so the holder keeps no reference to them after the activity is
            // destroyed.
            savedStateHandleHolder.a = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under componentLock stops two threads from each creating
        // one.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
