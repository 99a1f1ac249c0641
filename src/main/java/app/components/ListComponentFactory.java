/*
 * Factory producing an ExecutorHolder that wraps the container's provider for SerialExecutor, not
 * a SerialExecutor itself; each create call builds a new holder.
 */
package app.components;

import app.inject.DependencyContainer;

import app.inject.DependencyFactory;

import app.task.support.ExecutorHolder;

import app.task.support.SerialExecutor;

public final class ListComponentFactory implements DependencyFactory {
    public static final ListComponentFactory INSTANCE = new ListComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        return new ExecutorHolder(container.getProvider(SerialExecutor.class));
    }
}
