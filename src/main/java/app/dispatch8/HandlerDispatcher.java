/*
 * An abstract coroutine dispatcher that also implements Delay. Subclasses supply dispatching and
 * an immediate() variant. Timeouts are handed to J_2.a instead of this dispatcher. A parallelism
 * limit is honoured only through a named LimitedDispatcher. toString reports "Dispatchers.Main" or
 * "Dispatchers.Main.immediate" when this instance is one of those, and a class-name form
 * otherwise.
 */
package app.dispatch8;

import checks.ParallelismChecks;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.H_2;
import kotlinx.coroutines.J_2;
import kotlinx.coroutines.U_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coroutines.Dispatchers;
import coroutines.LimitedDispatcher;

public abstract class HandlerDispatcher extends CoroutineDispatcher implements Delay {
    @NotNull
    public abstract HandlerDispatcher immediate();

    @Override
    @NotNull
    public DisposableHandle invokeOnTimeout(long timeMillis, @NotNull Runnable runnable, @NotNull kotlin.coroutines.CoroutineContext context) {
        // The timeout is scheduled by J_2.a, not through this dispatcher, so the returned handle
        // comes from there.
        return J_2.a.invokeOnTimeout(timeMillis, runnable, context);
    }

    @Override
    @NotNull
    public CoroutineDispatcher limitedParallelism(int parallelism, @Nullable String name) {
        // The check runs before the name test, so an invalid parallelism is rejected even on the
        // path that returns this.
        ParallelismChecks.checkParallelism(parallelism);
        // Only a named request is wrapped; it receives the name, not the parallelism count. With a
        // null name the dispatcher returns itself unchanged.
        if (name != null) {
            return new LimitedDispatcher(this, name);
        }


        return this;
    }

    @Override
    @NotNull
    public String toString() {
        scheduling.CoroutineDispatchers2 handler = U_2.a;
        HandlerDispatcher main = Dispatchers.main;
        String mainName = null;
        // Both tests use identity, so an equal but separate instance never gets a main name.
        if (this == main) {
            mainName = "Dispatchers.Main";
        } else {
            try {
                // A main dispatcher may throw UnsupportedOperationException here; the catch then
                // leaves mainName null.
                HandlerDispatcher immediate = main.immediate();
                if (this == immediate) {
                    mainName = "Dispatchers.Main.immediate";
                }
            } catch (UnsupportedOperationException e) {
                // The main dispatcher has no immediate variant.
            }
        }

        if (mainName == null) {
            return getClass().getSimpleName() + "@" + H_2.a(this);
        }
        return mainName;
    }
}
