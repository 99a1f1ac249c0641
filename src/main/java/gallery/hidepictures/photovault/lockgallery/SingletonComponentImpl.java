/*
 * Application-scoped component. It keeps the EntryRowParser from which
 * ActivityRetainedComponentImpl reads the application object. It hands out a new AppSession,
 * DatabaseModule or RetainedComponentBuilder on every call, so none of them is cached here.
 */
package gallery.hidepictures.photovault.lockgallery;

import app.actions.EntryRowParser;
import app.stats.AppSession;
import components.RetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import data.DatabaseModule;
import database.DatabaseEntryPoint;
import format.DurationFormatter;
import prefs.PreferenceEntryPoint;

public final class SingletonComponentImpl implements DatabaseEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, Injectable, PreferenceEntryPoint {
    public final SingletonComponentImpl self = this;
    public final EntryRowParser applicationModule;

    public SingletonComponentImpl(EntryRowParser applicationModule, DurationFormatter activityModule) {
        this.applicationModule = applicationModule;
    }

    @Override
    public final AppSession getPreferenceModule() {
        return new AppSession(14);
    }

    @Override
    public final DatabaseModule getDatabaseModule() {
        return new DatabaseModule();
    }

    /**
     * Each call gives a separate builder that wraps this same component.
     */
    @Override
    public final RetainedComponentBuilder c() {
        return new RetainedComponentBuilder(this.self);
    }
}
