/*
 * Coroutine exception handler that forwards each uncaught coroutine exception to the CrashReporter
 * singleton, under the context key given at construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import crash.CrashReporter;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CrashReportExceptionHandler extends AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public CrashReportExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        // The exception is only recorded, never rethrown.
        CrashReporter.getInstance().recordException(th);
    }
}
