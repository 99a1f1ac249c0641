/*
 * Turns a Boolean result into a rotation of the viewer's image. When invoked with true it calls
 * ViewPagerActivity.rotateImageBy with the stored position; with false it does nothing. The
 * argument must be a Boolean, since a null or any other type throws on the cast or the unboxing.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewPagerBoolCallback implements Function1 {
    public final ViewPagerActivity activity;
    public final int position;

    public ViewPagerBoolCallback(ViewPagerActivity viewPagerActivity, int i) {
        this.activity = viewPagerActivity;
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            ViewPagerActivity.rotateImageBy(this.activity, this.position);
        }
        return Unit.INSTANCE;
    }
}
