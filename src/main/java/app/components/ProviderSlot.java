package app.components;

import com.google.firebase.inject.Provider;

/**
 * Stand-in: a slot that takes one provider, once, and hands it to the handler that waited for it, as
 * DispatchRunnable type 6 fills it (Firebase's components do this inside the served library). Nothing
 * passes type 6, so no slot is made.
 */
public class ProviderSlot<T> {

    /** Told of the provider once it is set. */
    public interface Handler<T> {
        void onProvided(Provider<T> provider);
    }

    /** What the slot holds until a provider is set. */
    public static final Provider<Object> EMPTY_PROVIDER = () -> null;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public volatile Provider<T> provider = (Provider) EMPTY_PROVIDER;

    /** The handler waiting for the provider; one that does nothing until another waits. */
    public Handler<T> pendingHandler = provider -> { };
}
