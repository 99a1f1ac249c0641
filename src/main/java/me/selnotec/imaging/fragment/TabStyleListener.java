/*
 * Restyles the TextView used as a tab's custom view through two tab callbacks. Callback a sets the
 * provider's typeface, a fixed color resource and 14 sp text, and callback b hands the view to the
 * fragment's applyFontStyle.
 */
package me.selnotec.imaging.fragment;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

import me.selnotec.imaging.ControllerFactory;

public final class TabStyleListener implements TabLayout.d_2 {
   public final FontFragment fragment;

   public TabStyleListener(FontFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(TabLayout.g_2 tab) {
      // A tab with no custom view, or with a custom view that is not a TextView, is left
      // unchanged.
      View customView = tab.d;
      if (customView != null) {
         if (customView instanceof TextView) {
            TextView textView = (TextView)customView;
            FontFragment fragment = this.fragment;
            ControllerFactory factory = (ControllerFactory)fragment.typefaceProvider.getValue();
            // A null factory leads to setTypeface(null), which keeps the default typeface.
            textView.setTypeface(factory != null ? factory.createController(fragment.requireContext()).typeface : null);
            textView.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), 2131100925));
            textView.setTextSize(14.0F);
         }
      }
   }

   @Override
   public final void b(TabLayout.g_2 tab) {
      // Unlike a, this callback accepts a null tab and then does nothing.
      if (tab != null) {
         View customView = tab.d;
         if (customView != null) {
            if (customView instanceof TextView) {
               TextView textView = (TextView)customView;
               this.fragment.applyFontStyle(textView);
            }
         }
      }
   }
}
