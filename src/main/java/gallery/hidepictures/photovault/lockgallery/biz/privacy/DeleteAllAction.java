/*
 * Runs as a no-argument Kotlin callback that starts the delete-all dialog coroutine,
 * PrivateRecycleNewActivityShowDeleteAllDialogClosure1x1, in the activity's lifecycle scope and
 * then returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy;

import androidx.lifecycle.LifecycleOwnerKt;

import launcher.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteAllAction implements Function0 {
    public final PrivateRecycleNewActivity activity;
    /**
     * Fixed at construction and forwarded unchanged to the dialog closure each time invoke runs.
     */
    public final boolean isAll;

    public DeleteAllAction(PrivateRecycleNewActivity activity, boolean isAll) {
        this.activity = activity;
        this.isAll = isAll;
    }

    @Override
    public final Object invoke() {
        int i = PrivateRecycleNewActivity.NO_ARG;
        PrivateRecycleNewActivity activity = this.activity;
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new PrivateRecycleNewActivityShowDeleteAllDialogClosure1x1(isAll, activity, null), 3);
        return Unit.INSTANCE;
    }
}
