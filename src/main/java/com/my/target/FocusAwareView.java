/*
 * A one pixel view that tracks two flags, whether it is attached to a window and whether that
 * window has focus, and pushes their combination to a listener each time either may have changed.
 * The attach, detach and focus callbacks each update a flag and then call notifyListener, so the
 * listener sees every transition in the order the framework delivers it.
 */
package com.my.target;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import visibility.VisibilityTracker;

public final class FocusAwareView extends View {
   public StateChangedListener listener;
   public boolean attached;
   public boolean focused;

   public FocusAwareView(Context context) {
      super(context);
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.attached = true;
      // Focus is read from the window here instead of waiting for a focus callback, so a view
      // attached into an already focused window reports visible at once.
      this.focused = this.hasWindowFocus();
      this.notifyListener();
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.attached = false;
      this.focused = this.hasWindowFocus();
      this.notifyListener();
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      this.focused = hasFocus;
      this.notifyListener();
   }

   public void setStateChangedListener(@Nullable StateChangedListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Both specs are ignored; the view always measures as 1 by 1 pixel.
      this.setMeasuredDimension(1, 1);
   }

   /**
    * Reports visible only when attached and focused, and invisible otherwise, including when the
    * view is detached while its window still holds focus.
    */
   public final void notifyListener() {
      StateChangedListener listener = this.listener;
      if (listener != null) {
         // The registered listener is always a VisibilityTracker.
         if (this.attached && this.focused) {
            ((VisibilityTracker)listener).onViewVisibilityChanged(true);
         } else {
            ((VisibilityTracker)listener).onViewVisibilityChanged(false);
         }
      }

   }

   public interface StateChangedListener {
   }
}
