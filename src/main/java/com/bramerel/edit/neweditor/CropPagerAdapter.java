package com.bramerel.edit.neweditor;

import androidx.fragment.app.Fragment;

import com.bramerel.edit.EditorActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class CropPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;
    public final List<String> titles;

    public CropPagerAdapter(List list, ArrayList arrayList, EditorActivity editorActivity) {
        super(editorActivity);
        this.titles = list;
        this.fragments = arrayList;
    }

    @Override
    public final Fragment createFragment(int i) {
        return (Fragment) this.fragments.get(i);
    }

    /**
     * The count comes from titles, not fragments. Both lists must be the same length, or
     * createFragment throws for later positions.
     */
    @Override
    public final int getItemCount() {
        return this.titles.size();
    }
}
