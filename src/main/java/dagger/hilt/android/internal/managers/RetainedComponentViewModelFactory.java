/*
 * ViewModelProvider factory for the retained view model: each two-argument create wraps the given
 * CreationExtras in a new SavedStateHandleHolder and pairs it with a new ActivityComponent over
 * the singleton fetched through activity a.
 */
package dagger.hilt.android.internal.managers;

import app.context.ApplicationFinder;
import support.MediaSessionHelper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import gallery.hidepictures.photovault.lockgallery.ActivityComponent;
import gallery.hidepictures.photovault.lockgallery.SingletonComponent;


public final class RetainedComponentViewModelFactory implements ViewModelProvider.Factory {

    public final ComponentActivity a;

    public RetainedComponentViewModelFactory(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // The holder is filled before the view model is built, so its extras are already set when
        // the holder is shared.
        SavedStateHandleHolder holder = new SavedStateHandleHolder();
        holder.a = extras;
        // The singleton holder comes from the application-scoped builder entry point of activity a.
        MediaSessionHelper component = ((ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint)
                ApplicationFinder.getApplicationScoped(a,
                        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint.class)).c();
        // modelClass is ignored; the result is always an ActivityRetainedComponentViewModel, cast
        // unchecked to T, holding a new ActivityComponent whose second argument is null.
        return (T) new ActivityRetainedComponentManager.ActivityRetainedComponentViewModel(
                new ActivityComponent(
                        (SingletonComponent) component.singleton,
                        null),
                holder);
    }
}
