/*
 * A LinearLayoutManager that sets each child's layout width to zero before measuring it.
 */
package com.my.target;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ZeroWidthLayoutManager extends LinearLayoutManager {
   protected ZeroWidthLayoutManager() {
      super((Context)null);
   }

   @Override
   public final void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
      // Multiplying by 0.0F always gives 0, whatever the parent width, so every child is measured
      // with a zero width before margins.
      params.width = (int)(0.0F * (float)this.getWidth());
      super.measureChildWithMargins(child, widthUsed, heightUsed);
   }

   @Override
   public final void onLayoutCompleted(RecyclerView.State state) {
      super.onLayoutCompleted(state);
      // Always ends with a NullPointerException.
      throw null;
   }
}
