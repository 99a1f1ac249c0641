/*
 * After the next layout pass, feeds the staggered grid layout manager's D and E to
 * scrollToPositionWithOffset once, then resets them to -1 and Integer.MIN_VALUE; when D is already
 * -1 nothing scrolls.
 */
package app.scroll;

import android.view.ViewTreeObserver;

import com.syvinix.easyrv.layoutmanager.HoverStaggeredGridLayoutManager;

public final class StaggeredScrollRestorer implements ViewTreeObserver.OnGlobalLayoutListener {

   public final HoverStaggeredGridLayoutManager layoutManager;

   public final ViewTreeObserver observer;

   public StaggeredScrollRestorer(HoverStaggeredGridLayoutManager layoutManager, ViewTreeObserver observer) {
      this.layoutManager = layoutManager;
      this.observer = observer;
   }

   @Override
   public final void onGlobalLayout() {

      // Self-removal comes first, so this listener fires on a single layout pass even when no
      // scroll is applied.
      observer.removeOnGlobalLayoutListener(this);

      final HoverStaggeredGridLayoutManager layoutManager = this.layoutManager;
      // Apply the pending scroll position once layout has finished
      if (layoutManager.D != -1) {
         layoutManager.scrollToPositionWithOffset(layoutManager.D, layoutManager.E);
         layoutManager.D = -1;
         layoutManager.E = Integer.MIN_VALUE;
      }
   }
}
