/*
 * Application-wide component that holds a MediaPlaybackAdapter module. Its factory methods create
 * new objects on every call: a ToastHandler, an AppUtilsHelper, and a MediaSessionHelper that
 * receives this component. The AppHolder constructor argument is not stored.
 */
package gallery.hidepictures.photovault.lockgallery;

import component.InjectableComponent;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import entry.SingletonEntry;

import holder.AppHolder;

import app.ui.provider.DataProvider;

import app.support2.MediaPlaybackAdapter;

import support.MediaSessionHelper;

import ui.toast.ToastHandler;

import util.AppUtilsHelper;

public final class SingletonComponent implements DataProvider, dagger.hilt.internal.GeneratedComponent,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        InjectableComponent,
        AppEntryPoint,
        SingletonEntry {

    public final SingletonComponent self = this;
    /**
     * ActivityComponent's provider id 6 casts this module's owner to BaseApplication, so the owner
     * must be that type.
     */
    public final MediaPlaybackAdapter module;

    public SingletonComponent(MediaPlaybackAdapter module, AppHolder holder) {
        this.module = module;
    }

    @Override
    public final ToastHandler createToastHandler() {
        ToastHandler toastHandler = new ToastHandler();
        return toastHandler;
    }

    @Override
    public final AppUtilsHelper provide() {
        AppUtilsHelper appUtilsHelper = new AppUtilsHelper();
        return appUtilsHelper;
    }

    /**
     * Nothing is cached here; each call hands back a new helper.
     */
    @Override
    public final MediaSessionHelper c() {
        MediaSessionHelper mediaSessionHelper = new MediaSessionHelper(this.self);
        return mediaSessionHelper;
    }
}
