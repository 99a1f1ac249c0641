/*
 * Base for view models that own a model object, built by reflection from the class's type
 * argument, and a Cleaner that is cleared when the observed lifecycle is destroyed. The
 * constructor assigns cleaner first and then calls initModel, so model is set before any subclass
 * constructor body runs. Of the lifecycle callbacks, only onDestroy does any work, and all of them
 * are final, so subclasses cannot hook into them.
 */
package com.velbetec.basecommon.mvpvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.manager.g_2;

import java.lang.reflect.ParameterizedType;

import cleanup.Cleaner;
import model.BaseModel;

public abstract class BaseViewModel<M extends BaseModel> extends AndroidViewModel
        implements DefaultLifecycleObserver {
    public final Cleaner cleaner;
    protected M model;


    public BaseViewModel(@NonNull Application application) {
        super(application);
        cleaner = g_2.a;
        initModel();
    }

    // Creates an instance of the model class given as the type argument; failures are ignored
    @SuppressWarnings("unchecked")
    public void initModel() {
        try {
            // This works only when the runtime class extends BaseViewModel directly with a
            // concrete type argument, as EmptyViewModel does with EmptyModel. Otherwise the cast
            // or the instantiation fails and model stays null; the model class also needs an
            // accessible no-argument constructor.
            ParameterizedType type = (ParameterizedType) this.getClass().getGenericSuperclass();
            Class<M> modelClass = (Class<M>) type.getActualTypeArguments()[0];
            model = modelClass.newInstance();
        } catch (Exception e) {
        }
    }


    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // This runs only if this object has been added as an observer to a lifecycle.
        if (cleaner != null) {
            cleaner.clear();
        }
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
    }
}
