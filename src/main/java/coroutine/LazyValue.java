/*
 * Holder exposing a value and whether it has been initialized.
 */
package coroutine;

public interface LazyValue<T> {

    T getValue();

    boolean isInitialized();
}
