/*
 * Runs after an access prompt answers, and a false answer does nothing. On true, Android R or
 * later with the current file's parent folder restricted shows a ModifyFailedDialog; otherwise the
 * current image is rotated by the stored code.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import app.dialogs.ModifyFailedDialog;
import app.helpers.VersionUtils;
import app.util5.FolderFilter;
import app.intent.PathUtils;

public final class PermissionConfirmCallback implements kotlin.jvm.functions.Function1 {
    public final ViewPagerActivity activity;
    public final int code;

    public PermissionConfirmCallback(ViewPagerActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Object invoke(Object p1) {
        kotlin.Unit unit;
        if (((Boolean) p1).booleanValue()) {
            boolean isAndroidR = VersionUtils.isAndroidR();
            ViewPagerActivity activity = this.activity;
            if (isAndroidR && extensions.ContextExtensionCallsKt.isRestrictedPath(activity, PathUtils.getParentPath(activity.getCurrentPath()))) {
                new ModifyFailedDialog(activity, () -> kotlin.Unit.INSTANCE).show();
                // The page is marked ready here because the rotation branch, and whatever it does
                // afterwards, is skipped.
                activity.isPageReady = true;
                unit = kotlin.Unit.INSTANCE;
            } else {
                ViewPagerActivity.rotateImageBy(activity, this.code);
                unit = kotlin.Unit.INSTANCE;
            }
        } else {
            unit = kotlin.Unit.INSTANCE;
        }
        return unit;
    }
}
