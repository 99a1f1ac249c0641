/*
 * Boolean-result callback that ignores the value itself. It queues a toast through TaskHelper when
 * the fragment still has an activity, then leaves select mode and reloads.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import androidx.fragment.app.FragmentActivity;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import gallery.hidepictures.photovault.lockgallery.lib.mm.task.TaskHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentDismissFunction implements Function1<Boolean, Unit> {
    public final ContentFragment fragment;

    public FragmentDismissFunction(ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        ContentFragment contentFragment = this.fragment;
        FragmentActivity activity = contentFragment.getActivity();
        // getActivity is null once the fragment is detached; the toast is then skipped, but exit
        // and reload still run.
        if (activity != null) {
            TaskHelper.INSTANCE.enqueueToast(activity);
        }
        contentFragment.exitSelectMode();
        contentFragment.reload();
        return Unit.INSTANCE;
    }
}
