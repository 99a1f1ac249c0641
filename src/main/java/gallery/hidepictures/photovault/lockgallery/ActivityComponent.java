/*
 * Builds activity-retained objects for the editor screens on top of the application-wide
 * SingletonComponent. The constructor creates seven providers, each a SwitchingProvider with its
 * own id from 0 to 6, wrapped by ScopedProvider.wrap, which decides whether an instance is reused.
 * SwitchingProvider.get switches on that id to construct the matching object. Only id 6 reaches
 * back into the singleton component, taking the application from its module's owner to build a
 * BitmapCache. a() builds a new ClickTracker on every call, while b() goes through the marker
 * provider.
 */
package gallery.hidepictures.photovault.lockgallery;

import adjust.AdjustStepManager;

import com.lanbetec.photoeditor.cache.BitmapCache;

import app.context.Marker;

import app.di.ScopedProvider;

import app.di.ScopedProviderContract;

// modules.AppModule exists nowhere: the module is kept as an Object (b_2 passes a holder)

import tonecurve.ToneCurveStore;

import app.runnable.tasks.ClickTracker;

public final class ActivityComponent extends BaseActivityRetainedComponent {
    /**
     * Alias of this that a() passes to ClickTracker as the component.
     */
    public final ActivityComponent self = this;
    public final SingletonComponent singletonComponent;
    /**
     * Kept untyped; SwitchingProvider case 6 reads it through the component reference it holds.
     */
    public final Object appModule;
    public final ScopedProviderContract<Marker> markerProvider;
    public final ScopedProviderContract<com.lanbetec.photoeditor.step.EditHistory> editHistoryProvider;
    public final ScopedProviderContract<adjust.AdjustSnapshot> snapshotRecorderProvider;
    public final ScopedProviderContract<curve.CurveStepManager> curveStepManagerProvider;
    public final ScopedProviderContract<AdjustStepManager> adjustStepManagerProvider;
    public final ScopedProviderContract<ToneCurveStore> stepHistoryProvider;
    public final ScopedProviderContract<BitmapCache> bitmapCacheProvider;

    public ActivityComponent(SingletonComponent singletonComponent, Object appModule) {
        this.singletonComponent = singletonComponent;
        this.appModule = appModule;
        // Each id passed here must match a case in SwitchingProvider.get: id 0 yields a
        // RetainedMarker, and an id of 7 would throw AssertionError on the first get. The
        // providers capture this before the constructor ends, but the fields they read later are
        // assigned above.
        this.markerProvider = ScopedProvider.wrap(new SwitchingProvider<>(singletonComponent, this, 0));
        this.editHistoryProvider = ScopedProvider.wrap(new SwitchingProvider<>(singletonComponent, this, 1));
        this.snapshotRecorderProvider = ScopedProvider.wrap(new SwitchingProvider<>(singletonComponent, this, 2));
        this.curveStepManagerProvider = ScopedProvider.wrap(new SwitchingProvider<>(singletonComponent, this, 3));
        this.adjustStepManagerProvider = ScopedProvider.wrap(new SwitchingProvider<>(singletonComponent, this, 4));
        this.stepHistoryProvider = ScopedProvider.wrap(new SwitchingProvider<>(singletonComponent, this, 5));
        this.bitmapCacheProvider = ScopedProvider.wrap(new SwitchingProvider<>(singletonComponent, this, 6));
    }

    /**
     * Not scoped: every call returns a fresh ClickTracker built from the singleton and this
     * component.
     */
    @Override
    public final ClickTracker a() {
        ActivityComponent component = this.self;
        SingletonComponent singleton = this.singletonComponent;
        return new ClickTracker(singleton, component);
    }

    /**
     * Goes through the wrapped id-0 provider, so scoping is left to ScopedProvider.
     */
    @Override
    public final Marker b() {
        Marker marker = this.markerProvider.get();
        return marker;
    }

    /**
     * One class serves all seven providers; only the id decides what get builds.
     */
    public static final class SwitchingProvider<T> implements ScopedProviderContract<T> {
        public final SingletonComponent singletonComponent;
        public final ActivityComponent activityRetainedComponent;
        public final int id;

        public SwitchingProvider(SingletonComponent singletonComponent, ActivityComponent activityRetainedComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.id = id;
        }

        /**
         * The (T) casts are unchecked. If a provider's declared type does not match its id's case,
         * the ClassCastException only appears where the caller uses the result.
         */
        @Override
        public final T get() {
            BitmapCache bitmapCache;
            switch (this.id) {
                case 0:
                    scope.RetainedMarker marker = new scope.RetainedMarker();
                    return (T) marker;

                case 1:
                    com.lanbetec.photoeditor.step.EditHistory editHistory = new com.lanbetec.photoeditor.step.EditHistory();
                    return (T) editHistory;
                case 2:
                    adjust.AdjustSnapshot snapshotRecorder = new adjust.AdjustSnapshot();
                    return (T) snapshotRecorder;
                case 3:
                    curve.CurveStepManager curveStepManager = new curve.CurveStepManager();
                    return (T) curveStepManager;

                case 4:
                    AdjustStepManager adjustStepManager = new AdjustStepManager();
                    return (T) adjustStepManager;
                case 5:
                    ToneCurveStore stepHistory = new ToneCurveStore();
                    return (T) stepHistory;
                case 6:
                    // Casts the module owner to BaseApplication, so any other owner type throws
                    // ClassCastException here.
                    BaseApplication application = (BaseApplication) this.singletonComponent.module.getOwner();
                    Object appModule = this.activityRetainedComponent.appModule;
                    bitmapCache = new BitmapCache(application);
                    return (T) bitmapCache;
                // Ids outside 0 to 6 fail fast, with the bad id in the error.
                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}
