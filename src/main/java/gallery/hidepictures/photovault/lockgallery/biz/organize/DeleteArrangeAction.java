package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.Unit;
import app.util5.ContextKt;
import of.Callback;
import gallery.hidepictures.photovault.lockgallery.R;
import kotlinx.coroutines.Dispatchers;
import launcher.CoroutineLauncher;

/**
 * Deletes the selected items, shows a toast and closes the activity.
 */
public final class DeleteArrangeAction implements Callback {

    public final QuickOrganizeActivity activity;
    public final List selectedItems;

    public DeleteArrangeAction(QuickOrganizeActivity quickOrganizeActivity, List list) {
        this.activity = quickOrganizeActivity;
        this.selectedItems = list;
    }

    @Override
    public final Object invoke() {
        int i = QuickOrganizeActivity.INIT_MARKER;
        QuickOrganizeViewModel viewModel = this.activity.getViewModel();
        List<ImageBean> list = this.selectedItems;
        // The deletion runs in the ViewModel's scope on the IO dispatcher (deleteArrange launches
        // it). It is started before finish(), so the toast and closing do not wait for it.
        viewModel.deleteArrange(list, this.activity);
        ContextKt.showToastRes(this.activity, R.string.noads, 0, true, true, false);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
