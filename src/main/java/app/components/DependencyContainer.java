package app.components;

/**
 * What a component factory is handed when it builds its component: the other components it
 * depends on, looked up by their type.
 */
public interface DependencyContainer {

    /** The component registered for {@code type}. */
    <T> T get(Class<T> type);
}
