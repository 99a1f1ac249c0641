package gallery.hidepictures.photovault.lockgallery.business.main;

import coroutine.Unit;
import of.Callback;
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.CoroutineUtilKt;

/**
 * Resumes the held continuation with Unit through resumeSafely.
 */
public final class CoroutineResumeAction implements Callback {

    public final kotlinx.coroutines.k_2 $continuation;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CoroutineUtilKt.resumeSafely(this.$continuation, unit);
        // TRUE is returned whatever the resume did.
        return Boolean.TRUE;
    }

    public CoroutineResumeAction(kotlinx.coroutines.k_2 continuation) {
        this.$continuation = continuation;
    }
}
