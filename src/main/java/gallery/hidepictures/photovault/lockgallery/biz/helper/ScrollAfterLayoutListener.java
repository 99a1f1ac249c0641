/*
 * Global-layout listener that detaches the helper's stored listener on the first layout. It then
 * launches a coroutine in the activity's lifecycle scope, built from the helper and the position
 * given at construction. Unlike LayoutRemovalListener it does not check whether the activity is
 * finishing, though the lifecycle scope is cancelled when the activity is destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper;

import android.view.ViewTreeObserver;

import androidx.lifecycle.LifecycleOwnerKt;

import app.stats.AppSession;

import launcher.CoroutineLauncher;

public final class ScrollAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final UnlockedGuideHelper helper;
    public final int position;

    public ScrollAfterLayoutListener(UnlockedGuideHelper unlockedGuideHelper, int position) {
        this.helper = unlockedGuideHelper;
        this.position = position;
    }

    @Override
    public final void onGlobalLayout() {

        AppSession.getContext();
        final UnlockedGuideHelper unlockedGuideHelper = this.helper;
        unlockedGuideHelper.getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(unlockedGuideHelper.getLayoutListener());
        unlockedGuideHelper.setLayoutListener(null);
        // The position is fixed when this listener is created, so the closure uses that value even
        // if the target changes before layout.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(unlockedGuideHelper.getActivity()), null, null, new UnlockedGuideHelperWaitForLayoutAndScrollLayoutListenerClosure1x1(unlockedGuideHelper, this.position, null), 3);
    }
}
