/*
 * Confirmation callback that rotates the ViewPagerActivity's current image by the stored code
 * through rotateImageBy, but only when it receives true; false leaves the image unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

public final class DeleteConfirmCallback implements kotlin.jvm.functions.Function1 {
    public final ViewPagerActivity activity;
    public final int code;

    public DeleteConfirmCallback(ViewPagerActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Object invoke(Object p1) {
        if (((Boolean) p1).booleanValue()) {
            ViewPagerActivity.rotateImageBy(activity, code);
        }
        return kotlin.Unit.INSTANCE;
    }
}
