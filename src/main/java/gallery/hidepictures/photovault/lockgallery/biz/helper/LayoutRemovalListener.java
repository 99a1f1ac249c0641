/*
 * One-shot global-layout listener. On the first layout pass it unregisters the listener the helper
 * holds and nulls that reference. It then runs the helper's onLayoutDone callback, but only while
 * the activity is still alive.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class LayoutRemovalListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final UnlockedGuideHelper helper;

    public LayoutRemovalListener(UnlockedGuideHelper unlockedGuideHelper) {
        this.helper = unlockedGuideHelper;
    }

    @Override
    public final void onGlobalLayout() {
        final UnlockedGuideHelper unlockedGuideHelper = this.helper;
        // Removes the listener stored in the helper rather than this, and nulling the field
        // afterwards leaves the helper with no pending listener.
        unlockedGuideHelper.getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(unlockedGuideHelper.getLayoutListener());
        unlockedGuideHelper.setLayoutListener(null);
        Activity activity = unlockedGuideHelper.getActivity();
        // A finishing or destroyed activity skips the callback, but the listener has already been
        // detached by then.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        unlockedGuideHelper.onLayoutDone.invoke();
    }
}
