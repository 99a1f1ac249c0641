package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import launcher.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;

/**
 * Callback that takes a LockSnapshot and starts the create work as a coroutine tied to the
 * fragment's lifecycle scope, so the work is cancelled when that lifecycle is destroyed.
 */
public final class PrivateListFileCreateHandler implements Function1 {
    public final PrivateListFileFragment fragment;

    public PrivateListFileCreateHandler(PrivateListFileFragment privateListFileFragment) {
        this.fragment = privateListFileFragment;
    }

    @Override
    public final Object invoke(Object t) {
        LockSnapshot lockedItem = (LockSnapshot) t;
        PrivateListFileFragment privateListFileFragment = this.fragment;
        // The trailing 3 is passed with both null arguments and sits in the launcher's final
        // parameter.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(privateListFileFragment), null, null, new PrivateListFileFragmentOnCreateClosure3x1(lockedItem, privateListFileFragment, null), 3);
        return Unit.INSTANCE;
    }

}
