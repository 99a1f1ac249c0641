/*
 * Function2 that resumes a suspended coroutine with the Boolean it receives, passing a
 * MediaQueryFunction as the handler to run if the coroutine is cancelled. The Uri argument is
 * dropped.
 */
package app.intent;

import android.net.Uri;

import kotlin.jvm.functions.Function2;

import story.personlabel.MediaQueryFunction;

import kotlinx.coroutines.CancellableContinuation;

public final class ResultCallback implements Function2 {
    public final CancellableContinuation continuation;

    public ResultCallback(CancellableContinuation c_2) {
        this.continuation = c_2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Boolean b = (Boolean)p1;
        b.booleanValue();

        Uri uri = (Uri)p2;
        // Only an active continuation is resumed, because resuming one twice throws.
        if (this.continuation.isActive()) {
            MediaQueryFunction m = new MediaQueryFunction(13);
            this.continuation.resume(b, m);
        }
        return kotlin.Unit.INSTANCE;
    }
}
