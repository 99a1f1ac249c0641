package app.components

/**
 * A Firebase component factory written as a class: `create(container)` builds the component from
 * the dependencies in the container.
 */
interface ComponentFactory : com.google.firebase.components.ComponentFactory<Any?>
