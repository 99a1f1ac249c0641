package app.holder;

/**
 * Container exposing a shared, stateless {@link EmptyHolder} instance.
 *
 * @param <R> the held type
 */
public final class InstanceHolder<R> {

    /**
     * One shared instance; EmptyHolder has no fields, so all callers can reuse it.
     */
    public static final EmptyHolder instance = new EmptyHolder<>();

    public static final class EmptyHolder<R> {
    }
}
