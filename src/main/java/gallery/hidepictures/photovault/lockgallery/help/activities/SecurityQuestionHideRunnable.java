/*
 * Hides the security question error tip when run; 4 is View.INVISIBLE, so the tip keeps its space
 * in the layout.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities;

public final class SecurityQuestionHideRunnable implements Runnable {
    public final SecurityQuestionActivity activity;

    public SecurityQuestionHideRunnable(SecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getBinding().errorTip.setVisibility(4);
    }
}
