/*
 * ViewPager2 adapter that makes one SubFontFragment page per font category in PresetCatalog,
 * passing each page its index as the "position" argument.
 */
package me.selnotec.imaging.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import me.selnotec.imaging.utils.PresetCatalog;

public final class ImagePagerAdapter extends FragmentStateAdapter {


            public ImagePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        // Reading the size builds the lazy catalog list on the first call.
        return PresetCatalog.getList().size();
    }

    @Override
    public Fragment createFragment(int position) {
            SubFontFragment bean = new SubFontFragment();
            Bundle bundle = new Bundle();
            // The page index is the only data passed to the new fragment.
            bundle.putInt("position", position);
            bean.setArguments(bundle);
            return bean;
    }
}
