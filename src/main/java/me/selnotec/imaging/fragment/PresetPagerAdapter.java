/*
 * Feeds a ViewPager2 one SubFontFragment per font category and gives each page its index under the
 * "position" argument.
 */
package me.selnotec.imaging.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import me.selnotec.imaging.utils.FontManager;

public final class PresetPagerAdapter extends FragmentStateAdapter {
   @Override
   public final Fragment createFragment(int position) {
      // Each call creates a new fragment, as FragmentStateAdapter expects.
      Fragment fragment = new SubFontFragment();
      Bundle arguments = new Bundle();
      arguments.putInt("position", position);
      fragment.setArguments(arguments);
      return fragment;
   }

   @Override
   public final int getItemCount() {
      // The size is read on every call, so the page count follows the current size of the category
      // list.
      return FontManager.getFontCategories().size();
   }

   public PresetPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
      super(fragmentManager, lifecycle);
   }
}
