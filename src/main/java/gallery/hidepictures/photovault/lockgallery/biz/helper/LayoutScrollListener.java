/*
 * On a global layout pass, detaches and clears the helper's stored layout listener, then launches
 * a coroutine that works with the helper and the adapter position saved at construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper;

import android.view.ViewTreeObserver;

import androidx.lifecycle.LifecycleOwnerKt;

import app.holder.AppHolder;

public final class LayoutScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final UnlockedGuideHelper helper;
    public final int position;

    public LayoutScrollListener(UnlockedGuideHelper helper, int position) {
        this.helper = helper;
        this.position = position;
    }

    @Override
    public final void onGlobalLayout() {
        AppHolder.getApp();

        UnlockedGuideHelper helper = this.helper;
        helper.getBinding().recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(
                helper.getLayoutListener()
        );
        helper.setLayoutListener(null);

        // The coroutine runs in the activity's lifecycleScope, so it is cancelled when the
        // activity is destroyed. launch returns at once, and onGlobalLayout does not wait for it.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(helper.getActivity()),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new UnlockedGuideHelperWaitForLayoutAndScrollLayoutListenerClosure1x1(helper, position)
        );
    }
}
