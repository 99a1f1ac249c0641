/*
 * Receives the Boolean outcome of a pending move in QuickOrganizeActivity. On true it continues
 * the move through MoveConfirmCallback; on false it sets the view model's moveRejected flag. It
 * returns Unit in both cases.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.LifecycleOwnerKt;

public final class QuickOrganizeMoveCallback implements kotlin.jvm.functions.Function1 {

    public final QuickOrganizeActivity activity;

    public QuickOrganizeMoveCallback(QuickOrganizeActivity quickOrganizeActivity) {
        this.activity = quickOrganizeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = (Boolean) obj;
        QuickOrganizeActivity quickOrganizeActivity = activity;
        if (booleanValue) {
            // The toMoveImg closure exists nowhere; the granted move goes on as MoveConfirmCallback's (this class's twin) does.
            new MoveConfirmCallback(quickOrganizeActivity).invoke(Boolean.TRUE);
        } else {
            int staticIndex = QuickOrganizeActivity.STATIC_INDEX;
            // The flag is kept on the view model rather than the activity, so it survives the
            // activity being re-created on a configuration change.
            quickOrganizeActivity.getViewModel().moveRejected = true;
        }
        return kotlin.Unit.INSTANCE;
    }
}
