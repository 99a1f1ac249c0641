/*
 * Zero-argument callback whose kind selects between two unrelated jobs on the held fragment. Kind
 * 0 builds and returns a new EmailPresenter for a BaseLockFragment's context. Any other kind
 * treats the fragment as a PrivateListFragment, finds the first loaded folder whose id is in the
 * highlight set, opens its video list and returns Unit. The fragment must be of the class its kind
 * expects, or the cast fails.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import base.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import app.email.EmailPresenter;

import java.util.Iterator;
import java.util.List;

public final class PrivateListLoadAction implements Function0 {
    public final int kind;
    public final BaseFragment fragment;

    public PrivateListLoadAction(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke() {
        boolean z;
        switch (this.kind) {
            case 0:
                return new EmailPresenter(((BaseLockFragment) this.fragment).requireContext());
            default:
                PrivateListFragment privateListFragment = (PrivateListFragment) this.fragment;
                List<LockSnapshot> list = privateListFragment.getFolders();
                // An absent or empty folder list ends with no navigation.
                if (list != null && !list.isEmpty()) {
                    Iterator<LockSnapshot> it = privateListFragment.getFolders().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            LockSnapshot next = it.next();
                            if (next != null && privateListFragment.getHighlightIds().contains(Long.valueOf(next.folderId))) {
                                z = true;
                            } else {
                                z = false;
                            }
                            // Only the first match is opened, because the loop stops right after
                            // it. For example, folders 4, 7, 9 with highlights {7, 9} open only 7.
                            if (z) {
                                privateListFragment.toVideoList(next);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

}
