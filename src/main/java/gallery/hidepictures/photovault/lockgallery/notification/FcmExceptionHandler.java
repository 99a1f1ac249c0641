/*
 * Coroutine exception handler that passes each uncaught throwable to ErrorLogger and joins a fixed
 * prefix with the exception's message.
 */
package gallery.hidepictures.photovault.lockgallery.notification;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import app.events.ErrorLogger;
import strings.TextConcat;

public final class FcmExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public final void handleException(CoroutineContext context, Throwable e) {
        ErrorLogger.log(e);
        TextConcat.concat("198\u7248\u672c \u63a5\u6536\u5230FCM\u6d88\u606f\uff0c\u4f46\u662f\u5904\u7406\u7684\u65f6\u5019\u51fa\u73b0\u4e86\u5f02\u5e38: ",
                e.getMessage());
    }

    /**
     * The key comes from the caller. It must be CoroutineExceptionHandler.Key for coroutines to
     * find this element as their exception handler.
     */
    public FcmExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
