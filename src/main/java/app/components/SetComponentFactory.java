/*
 * Factory that collects every Registry.Registration the container holds into a set and builds a
 * Registry from that set.
 */
package app.components;

import app.inject.DependencyContainer;

import app.inject.DependencyFactory;

import app.registry.Registry;

import java.util.Set;

public final class SetComponentFactory implements DependencyFactory {
    public static final SetComponentFactory INSTANCE = new SetComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        Set set = container.setOf(Registry.Registration.class);
        return new Registry(set);
    }
}
