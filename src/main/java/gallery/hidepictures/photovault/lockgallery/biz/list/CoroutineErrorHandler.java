package gallery.hidepictures.photovault.lockgallery.biz.list;

import async.CoroutineExceptionHandlerLike;

import crash.CrashReporter;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine exception handler that sends uncaught coroutine errors to the crash reporter instead
 * of letting them propagate.
 */
public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandlerLike {
    @Override
    public final void handleError(Throwable th) {
        CrashReporter.getInstance().recordException(th);
    }

    public CoroutineErrorHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
