/*
 * Runnable that moves the result screen's bottom layout down by its own height, placing it just
 * below where it was laid out.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

public final class DCResultSlideInTask implements Runnable {
    public final DCResultActivity activity;

    public DCResultSlideInTask(DCResultActivity dCResultActivity) {
        activity = dCResultActivity;
    }

    @Override
    public final void run() {
        int i = DCResultActivity.DEFAULT_VALUE;
        DCResultActivity dCResultActivity = activity;
        // getHeight is 0 before layout, and in that case no offset is applied.
        dCResultActivity.getBinding().bottomLayout.setTranslationY(dCResultActivity.getBinding().bottomLayout.getHeight());
    }
}
