/*
 * Shared stateless Runnable whose run does nothing; CleanupReference uses it as its action.
 */
package app.task.support;

public final class EmptyRunnable implements Runnable {

    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override // java.lang.Runnable
    public final void run() {
    }
}
