package app.util5;

import of.Callback;

import org.jetbrains.annotations.NotNull;

public final class LazyThreadLocal<T> extends ThreadLocal<T> {

    @NotNull
    public final Callback<T> initializer;

    public LazyThreadLocal(@NotNull Callback<? extends T> initializer) {
        this.initializer = (Callback<T>) initializer;
    }

    /**
     * Runs once per thread, on that thread's first get() without an earlier set().
     */
    @Override
    public final T initialValue() {
        return this.initializer.invoke();
    }
}
