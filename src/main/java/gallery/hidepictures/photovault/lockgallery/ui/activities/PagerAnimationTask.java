package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.viewpager.widget.ViewPager;

import com.ga.editor.basecommon.language.LanguageUtils;

import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

/**
 * Mode 0 animates the slideshow pager one page along. Any other mode only logs an unlock failure
 * with the activity tag.
 */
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
            // A queued run does nothing once the slideshow has stopped or the activity is
            // destroyed.
            if (activity.isSlideshowStarted && !activity.isDestroyed()) {
               DebugLog.logError(activity.tag + " animatePagerTransition");
               int currentItem = activity.getBinding().viewPager.getCurrentItem();
               ValueAnimator animator;
               // The animated offset runs from 0 to the pager width, and is reversed for RTL
               // layouts.
               if (!LanguageUtils.isRtl(activity)) {
                  animator = ValueAnimator.ofInt(0, activity.getBinding().viewPager.getWidth());
               } else {
                  animator = ValueAnimator.ofInt(activity.getBinding().viewPager.getWidth(), 0);
               }

               animator.addListener(new ViewPagerActivity$animatePagerTransition$1(activity, currentItem));
               animator.setDuration(1500L);
               animator.addUpdateListener(new ScrollAnimationListener(activity));
               ViewPager pager = activity.getBinding().viewPager;
               // Start a fake drag so the animator can move the pager
               if (!pager.x) {
                  pager.M = true;
                  pager.setScrollState(1);
                  pager.C = 0.0F;
                  pager.E = 0.0F;
                  VelocityTracker tracker = pager.H;
                  if (tracker == null) {
                     pager.H = VelocityTracker.obtain();
                  } else {
                     tracker.clear();
                  }

                  // One timestamp serves as both the down time and the event time of the seed
                  // event, and is also kept on the pager.
                  long uptimeMillis = SystemClock.uptimeMillis();
                  MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, 0.0F, 0.0F, 0);
                  pager.H.addMovement(event);
                  // Recycled right after use because MotionEvent.obtain() takes events from a
                  // shared pool.
                  event.recycle();
                  pager.N = uptimeMillis;
               }

               // Started last, once the listeners and the drag state are in place.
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
