/*
 * One-argument callback that, on a true result, runs the activity's access check with a
 * PermissionRequestHandler carrying the same request code. This chains a second check before the
 * rotation. A false result does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RequestCodeHandler implements Function1 {
    public final ViewPagerActivity activity;

    public final int requestCode;

    public RequestCodeHandler(ViewPagerActivity viewPagerActivity, int i) {
        this.activity = viewPagerActivity;
        this.requestCode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            int i = this.requestCode;
            ViewPagerActivity viewPagerActivity = this.activity;
            // The same code passes unchanged to PermissionRequestHandler, which later gives it to
            // rotateImageBy.
            viewPagerActivity.checkAccess(viewPagerActivity, new PermissionRequestHandler(viewPagerActivity, i));
        }
        return Unit.INSTANCE;
    }
}
