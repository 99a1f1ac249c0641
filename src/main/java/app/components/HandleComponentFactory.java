/*
 * Factory producing a Registry.Registration that wraps the container's provider for ModelSource,
 * rather than a ModelSource instance, on each create call.
 */
package app.components;

import app.common.ModelSource;

import app.inject.DependencyContainer;

import app.inject.DependencyFactory;

import app.registry.Registry;

public final class HandleComponentFactory implements DependencyFactory {
    public static final HandleComponentFactory INSTANCE = new HandleComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        return new Registry.Registration(container.getProvider(ModelSource.class));
    }
}
