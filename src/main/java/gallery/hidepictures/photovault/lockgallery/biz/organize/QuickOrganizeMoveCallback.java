package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Result of the move permission prompt: granted starts the move, refused is remembered on the view
 * model.
 */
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
            C9.a_2.x(LifecycleOwnerKt.getLifecycleScope(quickOrganizeActivity), null, null, new QuickOrganizeActivityToMoveImgClosure1x1x1(quickOrganizeActivity, null), 3);
        } else {
            int staticIndex = QuickOrganizeActivity.STATIC_INDEX;
            // Kept on the view model so the refusal survives activity recreation.
            quickOrganizeActivity.getViewModel().moveRejected = true;
        }
        return kotlin.Unit.INSTANCE;
    }
}
