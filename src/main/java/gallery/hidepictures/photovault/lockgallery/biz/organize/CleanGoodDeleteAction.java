/*
 * Callback that, when invoked, posts TRUE on the "event_show_clean_good" event-bus channel, hands
 * the stored selection and the activity to the view model's deleteArrange, shows a string-resource
 * toast and closes the activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.Unit;
import eventbus.EventBus;
import app.util5.ContextKt;
import of.Callback;
import gallery.hidepictures.photovault.lockgallery.R;
import kotlinx.coroutines.Dispatchers;
import launcher.CoroutineLauncher;

public final class CleanGoodDeleteAction implements Callback {

    public final QuickOrganizeActivity activity;
    public final List selectedItems;

    public CleanGoodDeleteAction(QuickOrganizeActivity quickOrganizeActivity, List list) {
        this.activity = quickOrganizeActivity;
        this.selectedItems = list;
    }

    @Override
    public final Object invoke() {
        int i = QuickOrganizeActivity.INIT_MARKER;
        // Posted before the deletion call and before finish(), so listeners on this channel are
        // told even though the activity closes right after.
        EventBus.get().with("event_show_clean_good").post(Boolean.TRUE);
        QuickOrganizeViewModel viewModel = this.activity.getViewModel();
        List<ImageBean> list = this.selectedItems;
        viewModel.deleteArrange(list, this.activity);
        ContextKt.showToastRes(this.activity, R.string.get_shouquan_result, 0, true, true, false);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
