package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import coroutine.Unit;
import functions.FilterPredicate;
import launcher.CoroutineLauncher;

/**
 * Handles the answer to the move confirmation.
 */
public final class MoveConfirmCallback implements FilterPredicate {

    public final QuickOrganizeActivity activity;

    public  MoveConfirmCallback(QuickOrganizeActivity quickOrganizeActivity) {
        this.activity = quickOrganizeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean confirmed = (Boolean) obj;
        if (confirmed.booleanValue()) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.activity);
            // Confirmed: the move task runs in the activity's lifecycle scope.
            CoroutineLauncher.launch(lifecycleScope, null, null, new QuickOrganizeActivity$toMoveImg$1$1$1(this.activity, null), 3);
        } else {
            int i = QuickOrganizeActivity.INIT_MARKER;
            QuickOrganizeViewModel viewModel = this.activity.getViewModel();
            // Declined: the refusal is recorded on the ViewModel rather than the activity, so
            // later steps can check it.
            viewModel.moveRejected = true;
        }
        return Unit.instance;
    }
}
