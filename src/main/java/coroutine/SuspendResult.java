/*
 * Marker interface with no members, typed by a result type R.
 */
package coroutine;

public interface SuspendResult<R> {
}
