/*
 * Generic supplier interface: get produces a value of type T on demand.
 */
package app.util7;

public interface ValueProvider<T> {
    T get();
}
