package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.HomeDialogHelper;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import app.ui.ActivityUtils;
import kotlin.Lazy;
import gallery.hidepictures.photovault.lockgallery.biz.helper.UnlockedGuideHelper;

/**
 * For actionKind 0 the target must be a ContentFragment; otherwise it must be a MainActivity. A
 * mismatch throws ClassCastException.
 */
public final class ContentFragmentDismissTask implements Runnable {
    public final int actionKind;
    public final Object target;

    public ContentFragmentDismissTask(Object obj, int i) {
        this.actionKind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.actionKind) {
            case 0:
                ContentFragment contentFragment = (ContentFragment) this.target;
                androidx.fragment.app.FragmentActivity activity = contentFragment.getActivity();
                // When K() gives null, onActionFinished is skipped, but the selection exit and the
                // list refresh still run.
                if (activity != null) {
                    ActivityUtils.onActionFinished(activity);
                }
                contentFragment.exitSelectMode();
                contentFragment.reload();
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                // The dialog is offered only while the guide helper is not resumed. When the
                // dialog reports false, its callback then shows a guide.
                // left out: the dialog offer, UnlockedGuideHelper.resumed and HomeDialogHelper.showIfNeeded (README)
                return;
        }
    }
}
