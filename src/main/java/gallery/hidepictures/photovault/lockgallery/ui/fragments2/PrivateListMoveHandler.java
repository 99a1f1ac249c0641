/*
 * Two-argument callback that gets a count and an ArrayList. A positive count opens
 * UnlockConfirmDialog, whose confirm action is a kind-7 QueryDispatcher carrying the fragment and
 * the list. A count of zero or less shows a toast instead. It returns Unit on every path.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import androidx.fragment.app.Fragment;

import app.dispatch.LazyValueFactory;
import app.dispatch.QueryDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog;
import app.intent.ToastUtils;

import java.util.ArrayList;

public final class PrivateListMoveHandler implements Function2 {
    public final PrivateListFragment fragment;

    public PrivateListMoveHandler(PrivateListFragment privateListFragment) {
        this.fragment = privateListFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        ArrayList arrayList = (ArrayList) obj2;
        Fragment fragment = this.fragment;
        fragment.getClass();
        if (num.intValue() > 0) {
            // Without an attached activity the dialog cannot be built, so nothing happens.
            if (fragment.getActivity() == null) {
                return Unit.INSTANCE;
            }
            new UnlockConfirmDialog(fragment.getActivity(), new LazyValueFactory(15), (kotlin.jvm.functions.Function1) new QueryDispatcher(7, fragment, arrayList));
        } else {
            if (fragment.getContext() == null) {
                return Unit.INSTANCE;
            }
            // The toast path likewise returns silently when the fragment has no context.
            ToastUtils.show(fragment.getContext(), 2131886243, 0, true, false, false);
        }
        return Unit.INSTANCE;
    }

}
