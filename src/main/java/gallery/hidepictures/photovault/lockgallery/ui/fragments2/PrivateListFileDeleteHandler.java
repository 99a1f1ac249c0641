/*
 * Kotlin one-argument callback that unboxes a Boolean and starts
 * PrivateListFileFragmentDeleteClosure1x1 with it in the fragment's lifecycle scope, so the work
 * is cancelled when that lifecycle is destroyed. It returns Unit at once without waiting for the
 * coroutine.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import launcher.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrivateListFileDeleteHandler implements Function1 {
    public final PrivateListFileFragment fragment;

    public PrivateListFileDeleteHandler(PrivateListFileFragment privateListFileFragment) {
        this.fragment = privateListFileFragment;
    }

    @Override
    public final Object invoke(Object t) {
        // A null argument throws on unboxing.
        boolean booleanValue = ((Boolean) t).booleanValue();
        PrivateListFileFragment privateListFileFragment = this.fragment;
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(privateListFileFragment), null, null, new PrivateListFileFragmentDeleteClosure1x1(booleanValue, privateListFileFragment), 3);
        return Unit.INSTANCE;
    }

}
