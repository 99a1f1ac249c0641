package gallery.hidepictures.photovault.lockgallery.notification;

import coroutinecore.CoroutineExceptionHandlerLike;
import app.events.ErrorLogger;
import strings.TextConcat;

public final class FcmExceptionHandler extends kotlin.coroutines.a_2 implements CoroutineExceptionHandlerLike {

    @Override
    public final void handleException(Throwable e) {
        ErrorLogger.logException(e);
        TextConcat.concat("198\u7248\u672c \u63a5\u6536\u5230FCM\u6d88\u606f\uff0c\u4f46\u662f\u5904\u7406\u7684\u65f6\u5019\u51fa\u73b0\u4e86\u5f02\u5e38: ",
                e.getMessage());
    }

    public FcmExceptionHandler(kotlin.coroutines.d_2.b_2 key) {
        super(key);
    }
}
