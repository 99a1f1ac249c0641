/*
 * Resumes a suspended coroutine continuation with Unit through resumeSafely each time it is
 * invoked, then reports true to its caller.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.CoroutinesExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelJobAction implements Function0 {
    /**
     * Continuation captured at construction; every invoke resumes this same continuation.
     */
    public final kotlinx.coroutines.CancellableContinuation scope;

    public CancelJobAction(kotlinx.coroutines.CancellableContinuation continuation) {
        this.scope = continuation;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CoroutinesExtKt.resumeSafely(this.scope, unit);
        return Boolean.TRUE;
    }
}
