/*
 * Feeds the view pager one page per tab title and builds a fresh fragment for each position on
 * request.
 */
package com.bramerel.edit.collage;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bramerel.edit.collage.collage.CollageFragment;
import com.bramerel.edit.collage.collage.StitchFragment;

public final class CollagePagerAdapter extends FragmentStateAdapter {
    public final CollageActivity activity;

    public CollagePagerAdapter(CollageActivity collageActivity) {
        super(collageActivity);
        this.activity = collageActivity;
    }

    @Override
    public final int getItemCount() {
        return this.activity.getTabTitles().size();
    }

    @Override
    public final Fragment createFragment(int i) {
        // Position 0 gets the collage fragment, 1 the stitch fragment, and any later position an
        // empty Fragment; e.g. a third tab title gives a blank page.
        return i != 0 ? i != 1 ? new Fragment() : new StitchFragment() : new CollageFragment();
    }
}
