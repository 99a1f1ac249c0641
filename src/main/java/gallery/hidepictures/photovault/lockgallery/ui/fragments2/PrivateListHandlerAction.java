/*
 * A Kotlin Function0 that posts FragmentAction(fragment, 2) to the fragment's message handler,
 * unless the fragment is a move fragment.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivateListHandlerAction implements Function0 {
    public final PrivateListFragment fragment;

    public PrivateListHandlerAction(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final Object invoke() {
        PrivateListFragment privateListFragment = this.fragment;
        Handler handler = privateListFragment.getMessageHandler();
        // Nothing is posted when the handler is null or the fragment is a move fragment. Unit is
        // returned in every case.
        if (handler != null && !privateListFragment.isMoveFragment()) {
            handler.post(new FragmentAction(privateListFragment, 2));
        }
        return Unit.INSTANCE;
    }
}
