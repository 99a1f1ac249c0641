package app.intent;

import Xd.a_2;

/**
 * Each thread builds its own value lazily, on first get, from the initializer.
 */
public final class ThreadLocalCache<T> extends ThreadLocal<T> {
    public final a_2<T> initializer;

    public ThreadLocalCache(a_2<? extends T> function0) {
        this.initializer = (a_2<T>) function0;
    }

    @Override
    public final T initialValue() {
        return this.initializer.invoke();
    }
}
