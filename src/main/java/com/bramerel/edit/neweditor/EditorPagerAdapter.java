/*
 * Serves a fixed list of already-built fragments to a ViewPager2 inside EditorActivity. The page
 * count comes from the title list.
 */
package com.bramerel.edit.neweditor;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bramerel.edit.EditorActivity;

import java.util.ArrayList;
import java.util.List;

public final class EditorPagerAdapter extends FragmentStateAdapter {
    /**
     * Its size is the page count, so it must line up with fragments.
     */
    public final List<String> titles;
    /**
     * Indexed by page position. It must hold at least as many entries as titles, or createFragment
     * throws for the missing positions.
     */
    public final ArrayList fragments;

    public EditorPagerAdapter(List list, ArrayList arrayList, EditorActivity editorActivity) {
        super(editorActivity);
        this.titles = list;
        this.fragments = arrayList;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        // Returns the stored instance for the position instead of creating a new fragment.
        return (Fragment) this.fragments.get(i);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final int getItemCount() {
        return this.titles.size();
    }
}
