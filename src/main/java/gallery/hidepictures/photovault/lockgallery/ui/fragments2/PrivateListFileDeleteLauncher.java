/*
 * No-argument Kotlin callback that starts PrivateListFileFragmentDeleteClosure2x1 in its
 * fragment's lifecycle scope and returns Unit immediately. The coroutine is cancelled if that
 * lifecycle is destroyed first. Unlike the Boolean-taking delete handler, it passes no flag.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import launcher.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivateListFileDeleteLauncher implements Function0 {
    public final PrivateListFileFragment fragment;

    public PrivateListFileDeleteLauncher(PrivateListFileFragment privateListFileFragment) {
        this.fragment = privateListFileFragment;
    }

    @Override
    public final Object invoke() {
        PrivateListFileFragment privateListFileFragment = this.fragment;
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(privateListFileFragment), null, null, new PrivateListFileFragmentDeleteClosure2x1(privateListFileFragment), 3);
        return Unit.INSTANCE;
    }

}
