/*
 * Sends every exception that reaches this coroutine exception handler to the crash reporter's
 * recordException and ignores the failing coroutine context; the handler is registered under
 * whatever context key its constructor receives.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import kotlinx.coroutines.CoroutineExceptionHandler;

import crash.CrashReporter;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        CrashReporter.getInstance().recordException(th);
    }

    public CoroutineErrorHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
