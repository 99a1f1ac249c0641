package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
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
            // Confirmed: QuickOrganizeViewModel.addToDirectory has moved the photo and dropped it from
            // dataLiveData, so the pages are shown again from what is left (the first commit's
            // toMoveImg step exists nowhere; GUESS: it moved on to the next photo).
            java.util.List left = this.activity.getViewModel().getDataLiveData().getValue();
            this.activity.showOrganizeList(left == null ? new java.util.ArrayList() : new java.util.ArrayList(left));
        } else {
            int i = QuickOrganizeActivity.INIT_MARKER;
            QuickOrganizeViewModel viewModel = this.activity.getViewModel();
            // Declined: the refusal is recorded on the ViewModel rather than the activity, so
            // later steps can check it.
            viewModel.moveRejected = true;
        }
        return Unit.INSTANCE;
    }
}
