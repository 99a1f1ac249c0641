/*
 * One-shot global-layout listener: after the next layout pass it calls scrollToPositionWithOffset
 * on the grid layout manager with its n and o fields, then resets them so nothing is applied
 * again.
 */
package app.scroll;

import android.view.ViewTreeObserver;

import com.syvinix.easyrv.layoutmanager.HoverGridLayoutManager;

public final class GridScrollRestorer implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

   public final HoverGridLayoutManager layoutManager;

   public final ViewTreeObserver observer;

   public GridScrollRestorer(HoverGridLayoutManager layoutManager, ViewTreeObserver observer) {
      this.layoutManager = layoutManager;
      this.observer = observer;
   }

   @Override
   public final void onGlobalLayout() {

      // Unregisters before anything else, so this listener fires on a single layout pass only.
      observer.removeOnGlobalLayoutListener(this);

      final HoverGridLayoutManager layoutManager = this.layoutManager;
      // Apply the pending scroll position once layout has finished
      if (layoutManager.n != -1) {
         layoutManager.scrollToPositionWithOffset(layoutManager.n, layoutManager.o);
         layoutManager.n = -1;
         layoutManager.o = Integer.MIN_VALUE;
      }
   }
}
