/*
 * Returns the numeric id of the calling thread.
 */
package app.filelock;

public final class ThreadUtils2 {

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

}
