/*
 * Caches the first value a delegate provider returns, so later get() calls hand back that same
 * object. The check uses double-checked locking on volatile fields. wrap() builds a wrapper whose
 * instance starts as the UNINITIALIZED sentinel. get() calls the delegate until a value is stored,
 * then drops the delegate.
 */
package app.di;

public final class ScopedProvider<T> implements ScopedProviderContract<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile ScopedProviderContract<T> delegate;
    public volatile Object instance;

    @SuppressWarnings("unchecked")
    public static <T> ScopedProviderContract<T> wrap(ScopedProviderContract<T> provider) {
        // An existing ScopedProvider is returned as is, so wrapping twice never stacks two caches.
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider<T> scopedProvider = new ScopedProvider<>();
        // A sentinel object, not null, marks the empty state, so a delegate that returns null is
        // cached too.
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.delegate = provider;
        return scopedProvider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object value = instance;
        if (value == UNINITIALIZED) {
            // The second read inside the lock catches a value that another thread stored between
            // the unlocked check and taking the lock.
            synchronized (this) {
                value = instance;
                if (value == UNINITIALIZED) {
                    value = delegate.get();
                    Object currentInstance = instance;
                    // A reentrant get() on the same thread during delegate.get() may already have
                    // stored a value. The same object is accepted; a different one throws.
                    if (currentInstance != UNINITIALIZED && currentInstance != value) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + value
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = value;
                    // Null out the reference to the provider. We are never going to need it again,
                    // so we can make it eligible for GC.
                    delegate = null;
                }
            }
        }
        return (T) value;
    }
}
