/*
 * Forwards coroutine exceptions on Android API 26 and 27 only. It reflectively calls Thread's
 * static getUncaughtExceptionPreHandler and passes the exception to whatever handler that returns.
 * The method lookup happens once and is cached in a volatile field. On other API levels, or when
 * no pre-handler exists, the exception is dropped here.
 */
package app.dispatch8;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Holding this means no lookup has happened yet. Afterwards it holds the Method, or null when
     * the lookup failed or found a method that is not public static.
     */
    @Nullable
    private volatile Object _preHandler = this;

    public MainExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(
            @NotNull kotlin.coroutines.CoroutineContext context,
            @NotNull Throwable exception
    ) {
        // The bounds are inclusive 26 and exclusive 28, so only API 26 and 27 reach the reflective
        // path.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method getUncaughtExceptionPreHandler;

            Object obj = this._preHandler;

            // A cached null is kept, so a failed lookup is not retried on later exceptions.
            if (obj != this) {
                getUncaughtExceptionPreHandler = (Method) obj;
            } else {
                try {
                    Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method is kept, since it is later invoked with a null
                    // receiver.
                    getUncaughtExceptionPreHandler =
                            Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers()) ? method : null;
                } catch (Throwable th) {
                    getUncaughtExceptionPreHandler = null;
                }
                // Concurrent first calls may each run the lookup; they all store the same result,
                // so the race is harmless.
                this._preHandler = getUncaughtExceptionPreHandler;
            }


            Object invoke;
            try {
                invoke = getUncaughtExceptionPreHandler != null ? getUncaughtExceptionPreHandler.invoke(null) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Reflection failures reach the caller unchecked.
                throw rethrow(e);
            }

            // A null result, or one that is not an UncaughtExceptionHandler, is ignored.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler =
                    invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;

            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }

        }
    }

    /**
     * The unchecked cast lets a checked exception escape without a throws clause. The
     * RuntimeException return type only lets callers write "throw rethrow(e)", which the compiler
     * treats as terminating. The method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
