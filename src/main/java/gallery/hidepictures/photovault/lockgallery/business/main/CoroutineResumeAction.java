/*
 * Resumes a suspended coroutine with Unit when invoked, and then returns true to its caller.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import kotlin.Unit;
import of.Callback;
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.CoroutinesExtKt;

public final class CoroutineResumeAction implements Callback {

    public final kotlinx.coroutines.CancellableContinuation $continuation;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Resuming through resumeSafely keeps this call separate from the continuation's own state
        // checks, which stay in that helper.
        CoroutinesExtKt.resumeSafely(this.$continuation, unit);
        // Returns true whatever the resume did.
        return Boolean.TRUE;
    }

    public CoroutineResumeAction(kotlinx.coroutines.CancellableContinuation continuation) {
        this.$continuation = continuation;
    }
}
