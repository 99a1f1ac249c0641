package app.inject;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Builds one component from the components it depends on, which it takes from the container.
 * Registered with Firebase's component runtime, which hands it a plain container: that one is
 * wrapped as a {@link DependencyContainer} before {@link #create(DependencyContainer)} runs.
 */
public interface DependencyFactory extends ComponentFactory<Object> {

    Object create(DependencyContainer container);

    @Override
    default Object create(ComponentContainer container) {
        return create(DependencyContainer.of(container));
    }
}
