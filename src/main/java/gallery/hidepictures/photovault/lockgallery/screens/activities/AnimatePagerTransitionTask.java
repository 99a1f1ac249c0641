/*
 * Runnable for a ViewPagerActivity whose integer code picks one of two actions. Code 0 advances a
 * running slideshow. It records the current page, starts a fake drag on the pager and drives it
 * with a 1.5-second integer animator that sweeps across the pager's width, reversed for
 * right-to-left languages. The animator's update and end listeners are built from the activity,
 * and the end listener also receives the starting page index. Any other code only invalidates the
 * activity's options menu.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.viewpager.widget.ViewPager;

import com.ga.editor.basecommon.language.LanguageUtils;

import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils;

public final class AnimatePagerTransitionTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the slideshow step, any other value for the menu refresh.
     */
    public final int actionType;

    public final ViewPagerActivity activity;

    public AnimatePagerTransitionTask(ViewPagerActivity viewPagerActivity, int i) {
        this.actionType = i;
        this.activity = viewPagerActivity;
    }

    @Override
    public final void run() {
        ValueAnimator valueAnimatorOfInt;
        switch (this.actionType) {
            case 0:
                ViewPagerActivity viewPagerActivity = this.activity;
                // Both conditions are read when the task runs, so a task posted before the
                // slideshow stopped or the activity was destroyed does nothing.
                if (viewPagerActivity.isSlideshowRunning && !viewPagerActivity.isDestroyed()) {
                    AppUtils.logEvent(viewPagerActivity.tag + " animatePagerTransition");
                    // Read before the drag begins so the end listener gets the page the transition
                    // started from.
                    int currentItem = viewPagerActivity.getBinding().viewPager.getCurrentItem();

                    // Create animator that goes from 0 to the width of the ViewPager
                    // (or from that width to 0 on RTL languages)
                    if (!LanguageUtils.isRtl(viewPagerActivity)) {
                        valueAnimatorOfInt = ValueAnimator.ofInt(0, viewPagerActivity.getBinding().viewPager.getWidth());
                    } else {
                        valueAnimatorOfInt = ValueAnimator.ofInt(viewPagerActivity.getBinding().viewPager.getWidth(), 0);
                    }

                    valueAnimatorOfInt.addListener(new ViewPagerActivityAnimatePagerTransitionClosure(viewPagerActivity, currentItem));
                    // The whole sweep takes 1500 ms; on a 1080-pixel-wide pager the animator emits
                    // values from 0 to 1080 over that time.
                    valueAnimatorOfInt.setDuration(1500L);
                    valueAnimatorOfInt.addUpdateListener(new gallery.hidepictures.photovault.lockgallery.ui.activities.ScrollAnimationListener(viewPagerActivity));
                    ViewPager viewPager = viewPagerActivity.getBinding().viewPager;
                    // Starts a fake drag on the pager (nothing happens while the user drags it)
                    viewPager.beginFakeDrag();
                    // Started only after beginFakeDrag, so the fake drag is already active when
                    // the first update arrives.
                    valueAnimatorOfInt.start();
                    return;
                }
                return;
            // Every nonzero code lands here.
            default:
                this.activity.invalidateOptionsMenu();
                return;
        }
    }
}
