/*
 * Restyles a TabLayout tab's custom TextView as the selection changes. The selected tab gets the
 * style from the fragment's typeface provider, a fixed colour resource and 14sp text. A deselected
 * tab is handed back to the fragment's applyFontStyle. Tabs whose custom view is not a TextView
 * are left alone.
 */
package me.selnotec.imaging.fragment;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

import me.selnotec.imaging.FontProvider2;

public final class TabTypefaceListener implements TabLayout.OnTabSelectedListener {

    public final FontFragment fragment;


    public TabTypefaceListener(FontFragment fontFragment) {
        this.fragment = fontFragment;
    }

    // selected tab
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView2 = tab.getCustomView();
        if (customView2 == null || !(customView2 instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) customView2;
        FontFragment fontFragment = this.fragment;
        FontProvider2 clickListener2 = fontFragment.getTypefaceProvider();
        // With no provider the typeface is set to null, which TextView treats as its default
        // typeface.
        textView.setTypeface(clickListener2 != null ? clickListener2.getStyle(fontFragment.requireContext()).typeface : null);
        textView.setTextColor(ContextCompat.getColor(fontFragment.requireContext(), 2131100912));
        // setTextSize with only a float uses scaled pixel units, so this is 14sp.
        textView.setTextSize(14.0f);
    }

    // unselected tab
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView2;
        if (tab == null || (customView2 = tab.getCustomView()) == null || !(customView2 instanceof TextView)) {
            return;
        }
        this.fragment.applyFontStyle((TextView) customView2);
    }

    // Reselecting the current tab leaves its look as it is.
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
