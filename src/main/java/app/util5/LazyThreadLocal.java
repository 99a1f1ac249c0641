/*
 * A ThreadLocal whose starting value comes from a Kotlin Function0. The function runs once per
 * thread, on that thread's first get or after a remove.
 */
package app.util5;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class LazyThreadLocal<T> extends ThreadLocal<T> {

    @NotNull
    public final Function0<T> initializer;

    public LazyThreadLocal(@NotNull Function0<? extends T> initializer) {
        this.initializer = (Function0<T>) initializer;
    }

    @Override
    public final T initialValue() {
        return this.initializer.invoke();
    }
}
