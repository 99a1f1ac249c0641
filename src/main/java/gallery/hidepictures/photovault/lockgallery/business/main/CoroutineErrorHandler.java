/*
 * Acts as a coroutine exception handler that passes every uncaught coroutine exception to
 * ErrorReporter.logError. The coroutine context is not used.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import app.settings.ErrorReporter;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * The key is supplied by the caller and identifies this element within a coroutine context.
     */
    public CoroutineErrorHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        ErrorReporter.logError(th);
    }
}
