package app.inject;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import java.util.Set;

/**
 * What a {@link DependencyFactory} is handed when it builds its component: Firebase's component
 * container, from which it takes the components it depends on ({@code get}, {@code getProvider},
 * {@code setOf}, looked up by type).
 */
public interface DependencyContainer extends ComponentContainer {

    /** The given container as a DependencyContainer; a plain Firebase container is wrapped. */
    static DependencyContainer of(ComponentContainer container) {
        if (container instanceof DependencyContainer) {
            return (DependencyContainer) container;
        }
        return new Wrapper(container);
    }

    /** Forwards every lookup to the Firebase container it wraps. */
    final class Wrapper implements DependencyContainer {
        private final ComponentContainer delegate;

        Wrapper(ComponentContainer delegate) {
            this.delegate = delegate;
        }

        @Override
        public <T> T get(Class<T> anInterface) {
            return delegate.get(anInterface);
        }

        @Override
        public <T> Provider<T> getProvider(Class<T> anInterface) {
            return delegate.getProvider(anInterface);
        }

        @Override
        public <T> Set<T> setOf(Class<T> anInterface) {
            return delegate.setOf(anInterface);
        }

        @Override
        public <T> Provider<T> getProvider(Qualified<T> anInterface) {
            return delegate.getProvider(anInterface);
        }

        @Override
        public <T> Deferred<T> getDeferred(Qualified<T> anInterface) {
            return delegate.getDeferred(anInterface);
        }

        @Override
        public <T> Provider<Set<T>> setOfProvider(Qualified<T> anInterface) {
            return delegate.setOfProvider(anInterface);
        }
    }
}
