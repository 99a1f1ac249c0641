/*
 * Factory that resolves the ContextHolder from the container and then returns a new
 * ModelFileHelper, so each create call yields a separate helper.
 */
package app.components;

import app.inject.DependencyContainer;

import app.inject.DependencyFactory;

import app.model.ModelFileHelper;

import app.task.support.ContextHolder;

public final class DataComponentFactory implements DependencyFactory {
    public static final DataComponentFactory INSTANCE = new DataComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        ContextHolder config = container.get(ContextHolder.class);
        return new ModelFileHelper();
    }
}
