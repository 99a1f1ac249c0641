/*
 * One callback object that does one of two unrelated jobs, picked by kind. Kind 0 resumes a
 * suspended coroutine with a Medium, and any other kind stops a ValueAnimator. Each branch casts
 * the target, so the target's type must match the kind.
 */
package gallery.hidepictures.photovault.lockgallery.coroutines.extensions;

import android.animation.ValueAnimator;

import functions.Action1;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import kotlin.Unit;

public final class MediumCallbackHandler implements Action1 {
    public final int kind;
    public final Object target;

    public MediumCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            case 0:
                Medium medium = (Medium) param;
                CoroutinesExtKt.resumeSafely((kotlinx.coroutines.CancellableContinuation) target, medium);
                return Unit.INSTANCE;
            default:
                // Update listeners are removed before cancel, so no further frame updates reach
                // them.
                ValueAnimator anim = (ValueAnimator) target;
                anim.removeAllUpdateListeners();
                anim.cancel();
                return Unit.INSTANCE;
        }
    }
}
