package gallery.hidepictures.photovault.lockgallery.ui.activities;

public final class ConfirmShowCallback implements kotlin.jvm.functions.Function1 {
    public final ViewPagerActivity activity;
    public final int code;

    public ConfirmShowCallback(ViewPagerActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    /**
     * On a true answer, asks the activity for permission and passes the same code on to
     * PermissionConfirmCallback. A false answer does nothing.
     */
    @Override
    public final Object invoke(Object p1) {
        if (((Boolean) p1).booleanValue()) {
            int code = this.code;
            ViewPagerActivity activity = this.activity;
            // checkAccess (BaseActivity) runs the callback at once with all-files access, or after
            // the access screen answers; PathRequestHandler asks the same way.
            activity.checkAccess(activity, new PermissionConfirmCallback(activity, code));
        }
        return kotlin.Unit.INSTANCE;
    }
}
