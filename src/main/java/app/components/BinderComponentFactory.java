/*
 * Dependency factory with one shared INSTANCE. Given a container, it first asks the container for
 * the ReferenceCleaner and then returns a new CleanerBinding.
 */
package app.components;

import app.inject.DependencyContainer;

import app.inject.DependencyFactory;

import app.task.support.CleanerBinding;

import app.task.support.ReferenceCleaner;

public final class BinderComponentFactory implements DependencyFactory {
    public static final BinderComponentFactory INSTANCE = new BinderComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        ReferenceCleaner registry = container.get(ReferenceCleaner.class);
        return new CleanerBinding();
    }
}
