/*
 * Coroutine exception handler element that, on API levels 26 and 27 only, passes an exception to
 * the platform's uncaught-exception pre-handler, which it obtains from Thread by reflection. The
 * reflective lookup runs once. Its result, a Method or null, is cached in _preHandler and reused
 * by later calls.
 */
package dispatch.android;

import android.os.Build;

import core.CoroutineExceptionHandlerLike;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class AndroidExceptionPreHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandlerLike {
    // Holds "this" until the reflective lookup has run, then the looked-up method or null
    private volatile Object _preHandler = this;

    public AndroidExceptionPreHandler() {
        super(CoroutineExceptionHandlerLike.Key.INSTANCE);
    }

    @Override
    public final void handleException(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        // Outside API levels 26 and 27 the method returns without doing anything.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method obj;
            if (this._preHandler == this) {
                Method m = null;
                try {
                    m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A getter that is not both public and static is treated as absent, so
                    // invoke(null) below is only ever made on a static method.
                    if (!Modifier.isPublic(m.getModifiers()) || !Modifier.isStatic(m.getModifiers())) {
                        m = null;
                    }
                } catch (Throwable e) {
                    // the pre-handler getter is not available; fall back to none
                }
                // A null result is cached as well, so a failed lookup is not retried. The field is
                // volatile, so the value written here is visible to other threads.
                this._preHandler = m;
                obj = m;
            } else {
                obj = (Method) this._preHandler;
            }
            Object preHandler = null;
            if (obj != null) {
                preHandler = obj.invoke(null);
            }
            // Only a result that is an UncaughtExceptionHandler is called, with the current thread
            // and the exception; a null or any other object is ignored.
            Thread.UncaughtExceptionHandler ueh = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
            if (ueh != null) {
                ueh.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
