/*
 * Holds the activity-retained scope of a Hilt/Dagger component tree. It keeps the singleton
 * component and a SavedStateHolder, and exposes seven providers whose objects all come from one
 * SwitchingProvider class, told apart by an integer id. The constructor passes each
 * SwitchingProvider through cc.a_2.a and stores the result. Calling get() on a provider switches
 * on its id to build the matching object. a() hands out the object from provider 0, while b()
 * builds a fresh DatabaseTaskHolder around both components on every call.
 */
package gallery.hidepictures.photovault.lockgallery;

import adjust.AdjustSnapshot;
import app.media.SavedStateHolder;
import com.lanbetec.photoeditor.cache.BitmapCache;
import com.lanbetec.photoeditor.step.EditHistory;
import curve.CurveStepManager;
import history.EditStack;
import adjust.AdjustStepManager;
import tasks.DatabaseTaskHolder;

public final class ActivityRetainedComponentImpl extends BaseViewModelHost {
    public final ActivityRetainedComponentImpl self = this;
    public final SingletonComponentImpl singletonComponent;
    public final SavedStateHolder savedStateHolder;
    public final cc.b_2<Vb.a_2> viewModelProvider;
    public final cc.b_2<EditHistory> fragmentProvider;
    public final cc.b_2<AdjustSnapshot> dialogProvider;
    public final cc.b_2<CurveStepManager> cacheProvider;
    public final cc.b_2<AdjustStepManager> prefsProvider;
    public final cc.b_2<EditStack> settingsProvider;
    public final cc.b_2<BitmapCache> photoCacheProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl baseApplication_HiltComponents_SingletonC, SavedStateHolder savedStateHolder) {
        this.singletonComponent = baseApplication_HiltComponents_SingletonC;
        this.savedStateHolder = savedStateHolder;
        // Ids must match the cases in SwitchingProvider.get(): 0 builds Yb.f_2 for this field, 1
        // through 5 build the objects for the next five fields in order, and 6 builds the
        // BitmapCache. Reusing or skipping an id would hand out the wrong type or hit the
        // AssertionError.
        this.viewModelProvider = cc.a_2.a(new SwitchingProvider<>(baseApplication_HiltComponents_SingletonC, this, 0));
        this.fragmentProvider = cc.a_2.a(new SwitchingProvider<>(baseApplication_HiltComponents_SingletonC, this, 1));
        this.dialogProvider = cc.a_2.a(new SwitchingProvider<>(baseApplication_HiltComponents_SingletonC, this, 2));
        this.cacheProvider = cc.a_2.a(new SwitchingProvider<>(baseApplication_HiltComponents_SingletonC, this, 3));
        this.prefsProvider = cc.a_2.a(new SwitchingProvider<>(baseApplication_HiltComponents_SingletonC, this, 4));
        this.settingsProvider = cc.a_2.a(new SwitchingProvider<>(baseApplication_HiltComponents_SingletonC, this, 5));
        this.photoCacheProvider = cc.a_2.a(new SwitchingProvider<>(baseApplication_HiltComponents_SingletonC, this, 6));
    }

    @Override
    public final Vb.a_2 a() {
        cc.b_2<Vb.a_2> viewModelProvider = this.viewModelProvider;
        return viewModelProvider.get();
    }

    @Override
    public final DatabaseTaskHolder b() {
        return new DatabaseTaskHolder(this.singletonComponent, this.self);
    }

    /**
     * One provider class serves every binding here. providerId alone decides what get() builds,
     * and the two component references give it access to application-level objects.
     */
    public static final class SwitchingProvider<T> implements cc.b_2<T> {
        public final SingletonComponentImpl singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final int providerId;

        public SwitchingProvider(SingletonComponentImpl baseApplication_HiltComponents_SingletonC, ActivityRetainedComponentImpl baseApplication_HiltComponents_ActivityRetainedC, int id) {
            this.singletonComponent = baseApplication_HiltComponents_SingletonC;
            this.activityRetainedComponent = baseApplication_HiltComponents_ActivityRetainedC;
            this.providerId = id;
        }

        @Override
        public final T get() {
            int i = this.providerId;
            return switch (i) {
                case 0 -> (T) new Yb.f_2();
                case 1 -> (T) new EditHistory();
                case 2 -> (T) new AdjustSnapshot();
                case 3 -> (T) new CurveStepManager();
                case 4 -> (T) new AdjustStepManager();
                case 5 -> (T) new EditStack();
                // Id 6 is the only case that needs outside state. It reads the application object
                // from the singleton component's applicationModule and casts it to BaseApplication
                // before building the cache, so a different application class would fail here with
                // ClassCastException.
                case 6 -> {
                    SingletonComponentImpl singletonComponent = this.singletonComponent;
                    BaseApplication application = (BaseApplication) singletonComponent.applicationModule.application;
                    SavedStateHolder savedStateHolder = this.activityRetainedComponent.savedStateHolder;
                    yield (T) new BitmapCache(application);
                }
                // Any id outside 0–6 reaches here, and the id becomes the assertion message.
                default -> throw new AssertionError(i);
            };
        }
    }
}
