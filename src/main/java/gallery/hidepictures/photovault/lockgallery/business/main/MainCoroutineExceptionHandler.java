/*
 * Coroutine exception handler that hands each uncaught coroutine exception to the crash reporter
 * and does nothing else, so the failure is recorded rather than rethrown here.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import crash.CrashReporter;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MainCoroutineExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The caller supplies the context key under which this element is stored.
     */
    public MainCoroutineExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        CrashReporter.getInstance().recordException(exception);
    }
}
