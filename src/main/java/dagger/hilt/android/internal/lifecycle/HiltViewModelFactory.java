package dagger.hilt.android.internal.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import app.di.ScopedProviderContract;

/**
 * View-model factory of an activity: a view model whose class is a key of a is built by a new
 * view-model component (from the builder c, given the view model's SavedStateHandle); any other
 * goes to the default factory b.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final ImmutableMap a;
    public final ViewModelProvider.Factory b;
    public final Object c;

    public HiltViewModelFactory(ImmutableMap viewModelKeys, ViewModelProvider.Factory defaultFactory, Object componentBuilder) {
        this.a = viewModelKeys;
        this.b = defaultFactory;
        this.c = componentBuilder;
    }

    /** Entry point of a view-model component: the providers of the view models it builds, by class. */
    public interface ViewModelFactoriesEntryPoint {
        Map<Class<?>, ScopedProviderContract<ViewModel>> a();

        /** The assisted view models' factories, by class. */
        Map<Class<?>, Object> b();
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (!a.containsKey(modelClass)) {
            return b.create(modelClass, extras);
        }
        SavedStateHandle savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras);
        Object component = ((dagger.hilt.android.internal.builders.ViewModelComponentBuilder) c).a(savedStateHandle);
        ScopedProviderContract<ViewModel> provider =
                dagger.hilt.EntryPoints.get(component, ViewModelFactoriesEntryPoint.class).a().get(modelClass);
        if (provider == null) {
            throw new IllegalStateException("The view-model component builds no " + modelClass.getName());
        }
        return modelClass.cast(provider.get());
    }
}
