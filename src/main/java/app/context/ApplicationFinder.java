package app.context;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import dagger.hilt.EntryPoints;

import org.jetbrains.annotations.NotNull;

// Utility to find the Application from a Context and get a scoped instance.
public final class ApplicationFinder {
    /**
     * Returns the entry point clazz of the Application behind context.
     * Throws IllegalStateException when no Application can be reached.
     */
    public static final Object getApplicationScoped(@NotNull ContextWrapper context, @NotNull Class clazz) {
        Context appContext = context.getApplicationContext();
        Application application;
        if (appContext instanceof Application) {
            application = (Application) appContext;
        } else {
            // Walk up through context wrappers to find the Application
            Context current = appContext;
            // The application context was already checked, so only base contexts are tested. The
            // walk stops at the first context that is not a wrapper.
            while (current instanceof ContextWrapper) {
                current = ((ContextWrapper) current).getBaseContext();
                if (current instanceof Application) {
                    application = (Application) current;
                    return EntryPoints.get(application, clazz);
                }
            }
            throw new IllegalStateException("Could not find an Application in the given context: " + appContext);
        }
        return EntryPoints.get(application, clazz);
    }
}
