/*
 * Runnable for a ViewPagerActivity with two jobs chosen by mode. Mode 0 runs one animated
 * slideshow step that drags the pager by its full width; any other mode logs an info line with the
 * activity's tag.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.animation.ValueAnimator;

import androidx.viewpager.widget.ViewPager;

import com.ga.editor.basecommon.language.LanguageUtils;

import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActivityAnimatePagerTransitionClosure;

public final class PagerAnimationTask implements Runnable {
   public final int mode;
   public final ViewPagerActivity activity;

   public PagerAnimationTask(ViewPagerActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public final void run() {
      switch (this.mode) {
         case 0: {
            ViewPagerActivity activity = this.activity;
            // The step is skipped once the slideshow stops or the activity is destroyed, so a late
            // post does nothing.
            if (activity.isSlideshowStarted && !activity.isDestroyed()) {
               DebugLog.logError(activity.tag + " animatePagerTransition");
               // The page is read before the drag starts and handed to the end listener.
               int currentItem = activity.getBinding().viewPager.getCurrentItem();
               ValueAnimator animator;
               // The value runs with the reading direction: for a 1080 px pager, it goes from 0 up
               // to 1080 left to right, and from 1080 down to 0 in right-to-left layouts.
               if (!LanguageUtils.isRtl(activity)) {
                  animator = ValueAnimator.ofInt(0, activity.getBinding().viewPager.getWidth());
               } else {
                  animator = ValueAnimator.ofInt(activity.getBinding().viewPager.getWidth(), 0);
               }

               animator.addListener(new ViewPagerActivityAnimatePagerTransitionClosure(activity, currentItem));
               animator.setDuration(1500L);
               // ScrollAnimationListener receives each animated value over the 1.5 seconds.
               animator.addUpdateListener(new ScrollAnimationListener(activity));
               ViewPager pager = activity.getBinding().viewPager;
               // Start a fake drag so the animator can move the pager (the served ViewPager's own
               // beginFakeDrag; it does nothing while a real drag is going on).
               pager.beginFakeDrag();

               animator.start();
            }
            return;
         }
         default: {
            ViewPagerActivity activity = this.activity;
            LogUtils.info(activity, activity.tag + "-->unlock文件失败");
            return;
         }
      }
   }
}
