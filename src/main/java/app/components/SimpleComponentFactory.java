/*
 * Factory with a shared INSTANCE whose create ignores the container and returns a new
 * SerialExecutor on every call.
 */
package app.components;

import app.inject.DependencyContainer;

import app.inject.DependencyFactory;

import app.task.support.SerialExecutor;

public final class SimpleComponentFactory implements DependencyFactory {
    public static final SimpleComponentFactory INSTANCE = new SimpleComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        return new SerialExecutor();
    }
}
