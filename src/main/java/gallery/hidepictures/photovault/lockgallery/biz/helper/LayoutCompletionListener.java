/*
 * After the recycler view lays out, detaches the helper's stored layout listener, clears that
 * reference, and then fires the helper's onGuideReady callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper;

import android.view.ViewTreeObserver;

public final class LayoutCompletionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final UnlockedGuideHelper helper;

    public LayoutCompletionListener(UnlockedGuideHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onGlobalLayout() {
        UnlockedGuideHelper helper = this.helper;
        helper.getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(
                helper.getLayoutListener()
        );
        helper.setLayoutListener(null);

        // A finishing or destroyed activity skips onGuideReady, so no guide is started on a window
        // that is closing.
        if (!helper.getActivity().isFinishing() && !helper.getActivity().isDestroyed()) {
            helper.onGuideReady.invoke();
        }
    }
}
