/*
 * ThreadLocal whose per-thread starting value comes from the stored Function0, which runs on a
 * thread's first get.
 */
package app.intent;

import kotlin.jvm.functions.Function0;

public final class ThreadLocalCache<T> extends ThreadLocal<T> {
    public final Function0<T> initializer;

    public ThreadLocalCache(Function0<? extends T> function0) {
        this.initializer = (Function0<T>) function0;
    }

    @Override
    public final T initialValue() {
        return this.initializer.invoke();
    }
}
