/*
 * Turns a two-argument callback (a success flag and a Uri) into a coroutine result by resuming the
 * stored continuation with both values as one Pair.
 */
package gallery.hidepictures.photovault.lockgallery.coroutines.extensions;

import android.net.Uri;

import functions.Action2;
import kotlin.Unit;

import kotlin.Pair;

public final class UriResultHandler implements Action2 {
    public final kotlinx.coroutines.CancellableContinuation scope;

    public UriResultHandler(kotlinx.coroutines.CancellableContinuation scope) {
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Boolean success = (Boolean) param1;
        // Calling getClass on the flag makes a null flag throw NullPointerException, while the Uri
        // may still be null.
        success.getClass();
        Uri uri = (Uri) param2;

        Pair<Boolean, Uri> result = new Pair<>(success, uri);
        CoroutinesExtKt.resumeSafely(scope, result);
        return Unit.INSTANCE;
    }
}
