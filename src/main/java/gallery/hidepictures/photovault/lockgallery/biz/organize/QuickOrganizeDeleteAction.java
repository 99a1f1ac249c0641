/*
 * Confirms a quick-organize deletion. It posts true on the "event_show_clean_good" bus channel,
 * passes the pending files and the activity to the view model's deleteArrange, shows a toast and
 * finishes the activity, then returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.ViewModelKt;

import com.ga.editor.basecommon.liveeventbus.LiveEventBus;
import app.intent.ToastUtils;

import java.util.List;

public final class QuickOrganizeDeleteAction implements kotlin.jvm.functions.Function0 {

    public final QuickOrganizeActivity activity;
    /**
     * This list is passed unchanged to deleteArrange; this class never reads its contents.
     */
    public final List pendingFiles;

    public QuickOrganizeDeleteAction(QuickOrganizeActivity quickOrganizeActivity, List list) {
        this.activity = quickOrganizeActivity;
        this.pendingFiles = list;
    }

    @Override
    public final Object invoke() {
        LiveEventBus.get().with("event_show_clean_good").post(Boolean.TRUE);
        int staticIndex = QuickOrganizeActivity.STATIC_INDEX;
        QuickOrganizeActivity quickOrganizeActivity = activity;
        QuickOrganizeViewModel viewModel = quickOrganizeActivity.getViewModel();
        kotlinx.coroutines.CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        // the dispatcher holder is touched before the IO dispatcher is passed on
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        viewModel.deleteArrange(pendingFiles, quickOrganizeActivity);
        ToastUtils.showToast(quickOrganizeActivity, 2131886407, 0, true, true, false);
        // finish comes last, after the delete request and the toast have both used the activity as
        // their context.
        quickOrganizeActivity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
