/*
 * Feeds a ViewPager2 from two parallel lists: the title list sets the page count and the fragment
 * list supplies the page at each position.
 */
package me.selnotec.imaging;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PagerFragmentAdapter extends FragmentStateAdapter {

    public final List<String> titles;
    public final ArrayList fragments;

    public PagerFragmentAdapter(List list, ArrayList arrayList, FragmentActivity host) {
        super(host);
        this.titles = list;
        this.fragments = arrayList;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance as is; fragments must hold at least as many entries as
        // titles, or this throws IndexOutOfBoundsException.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.titles.size();
    }
}
