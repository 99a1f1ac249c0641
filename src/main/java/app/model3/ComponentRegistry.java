/*
 * Wraps ModelComponent objects and files them in a map keyed by RemoteModel.class.
 */
package app.model3;

import component.ModelComponent;

import java.util.HashMap;
import java.util.Set;

public final class ComponentRegistry {
    public final HashMap components = new HashMap<>();

    public ComponentRegistry(Set<RegisteredComponent> components) {
        for (RegisteredComponent registeredComponent : components) {
            // Each put uses the same key, so only the last component in the set's iteration order
            // remains; an empty set leaves the map empty.
            this.components.put(RemoteModel.class, registeredComponent.component);
        }
    }

    public static final class RegisteredComponent {
        public final ModelComponent component;
        public RegisteredComponent(ModelComponent component) {
            this.component = component;
        }
    }
}
