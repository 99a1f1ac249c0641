/*
 * One-argument callback that, once access is granted, calls rotateImageBy with the stored code. On
 * Android 11 and later it first checks whether the parent folder of the current path is
 * restricted. If it is, it shows a ModifyFailedDialog, sets isResumed and returns without
 * rotating. A false result does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.dispatch.IndexedSupplier;
import app.intent.PathUtils;
import app.intent.StorageUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.dialogs.ModifyFailedDialog;
import app.util3.SdkChecks;

public final class PermissionRequestHandler implements Function1 {
    public final ViewPagerActivity activity;

    public final int requestCode;

    public PermissionRequestHandler(ViewPagerActivity viewPagerActivity, int i) {
        this.activity = viewPagerActivity;
        this.requestCode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            boolean androidSAFWithSD12WAndAbove = SdkChecks.isAndroid11OrLater();
            ViewPagerActivity viewPagerActivity = this.activity;
            if (androidSAFWithSD12WAndAbove) {
                int i = ViewPagerActivity.DEFAULT_INDEX;
                // Example: for a current path of /storage/emulated/0/DCIM/a.jpg, the folder
                // checked is /storage/emulated/0/DCIM.
                if (extensions.ContextExtensionCallsKt.isRestrictedPath(viewPagerActivity, PathUtils.getParentPath(viewPagerActivity.getCurrentPath()))) {
                    new ModifyFailedDialog(viewPagerActivity, (kotlin.jvm.functions.Function0) new IndexedSupplier(7)).show();
                    viewPagerActivity.isResumed = true;
                    // This early return skips the rotation entirely for a restricted folder.
                    return Unit.INSTANCE;
                }
            }
            // Reached when access is granted on older Android, or on newer Android when the folder
            // is not restricted.
            ViewPagerActivity.rotateImageBy(viewPagerActivity, this.requestCode);
        }
        return Unit.INSTANCE;
    }
}
