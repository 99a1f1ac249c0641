/*
 * Calls ViewPagerActivity.rotateImageBy with the stored requestCode when invoked with true and
 * does nothing on false. ViewPagerPermissionCallback uses it to handle the permission result.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewPagerDeleteCallback implements Function1 {
    public final ViewPagerActivity activity;
    public final int requestCode;

    public ViewPagerDeleteCallback(ViewPagerActivity viewPagerActivity, int i) {
        this.activity = viewPagerActivity;
        this.requestCode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The grant result arrives as an Object and is cast, so a null or non-Boolean argument
        // throws here.
        if (((Boolean) obj).booleanValue()) {
            ViewPagerActivity.rotateImageBy(this.activity, this.requestCode);
        }
        return Unit.INSTANCE;
    }
}
