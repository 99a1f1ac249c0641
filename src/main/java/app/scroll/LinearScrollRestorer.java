/*
 * One-shot global-layout listener for the linear layout manager: on the next layout pass it
 * scrolls via scrollToPositionWithOffset with g and h, then sets g back to -1 and h to
 * Integer.MIN_VALUE so the guard skips later passes.
 */
package app.scroll;

import android.view.ViewTreeObserver;

import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager;

public final class LinearScrollRestorer implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

   public final HoverLinearLayoutManager layoutManager;

   public final ViewTreeObserver observer;

   public LinearScrollRestorer(HoverLinearLayoutManager layoutManager, ViewTreeObserver observer) {
      this.layoutManager = layoutManager;
      this.observer = observer;
   }

   @Override
   public final void onGlobalLayout() {

      // Removed first, so later layout passes never reach this listener.
      observer.removeOnGlobalLayoutListener(this);

      final HoverLinearLayoutManager layoutManager = this.layoutManager;
      // Apply the pending scroll position once layout has finished
      if (layoutManager.g != -1) {
         layoutManager.scrollToPositionWithOffset(layoutManager.g, layoutManager.h);
         layoutManager.g = -1;
         layoutManager.h = Integer.MIN_VALUE;
      }
   }
}
