package app.components;

/**
 * Builds one component from the components it depends on, which it takes from the container.
 */
public interface InstanceFactory {

    Object create(DependencyContainer container);
}
