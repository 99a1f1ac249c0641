package dagger.hilt.android.internal.managers;

import app.context.ApplicationFinder;
import support.MediaSessionHelper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import gallery.hidepictures.photovault.lockgallery.ActivityComponent;
import gallery.hidepictures.photovault.lockgallery.SingletonComponent;


public final class b_2 implements ViewModelProvider.Factory {

    public final ComponentActivity a;

    public b_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Each new view model gets its own holder, which keeps the extras passed to this call.
        d_2 holder = new d_2();
        holder.a = extras;
        // The singleton holder comes from the application-scoped a_2 entry point of activity a.
        MediaSessionHelper component = ((ActivityRetainedComponentManager.a_2)
                ApplicationFinder.getApplicationScoped(a,
                        ActivityRetainedComponentManager.a_2.class)).c();
        // This always returns an ActivityRetainedComponentViewModel, whatever class is asked for.
        // Both callers above request that class.
        return (T) new ActivityRetainedComponentManager.ActivityRetainedComponentViewModel(
                new ActivityComponent(
                        (SingletonComponent) component.singleton,
                        null),
                holder);
    }
}
