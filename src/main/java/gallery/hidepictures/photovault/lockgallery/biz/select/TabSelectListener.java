/*
 * Keeps one tab title view's text and icon in step with pager selection by toggling their selected
 * state, which state-list drawables and colours react to. When position 1 is selected and showTip
 * is set, it also stores false under editor_collage_new_tag_need_show in PreferenceStore. It then
 * calls notifyDataSetChanged on the indicator's navigator.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityImgSelectBinding;

import np.NPFog;

import prefs.PreferenceStore;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public final class TabSelectListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    public final View view;
    /**
     * Fixed at construction, so every selection of position 1 repeats the preference write and the
     * navigator refresh for this listener.
     */
    public final boolean showTip;
    public final ImgSelectActivity activity;

    public TabSelectListener(View view, boolean showTip, ImgSelectActivity activity) {
        this.view = view;
        this.showTip = showTip;
        this.activity = activity;
    }

    @Override
    public final void onSelected(int position, int totalCount) {
        ((TextView) this.view.findViewById(NPFog.d(2124665038))).setSelected(true);
        ((ImageView) this.view.findViewById(NPFog.d(2124665036))).setSelected(true);
        // Positions are 0-based, so this is the second tab.
        if (position == 1 && this.showTip) {
            int index = ImgSelectActivity.DEFAULT_INDEX;
            PreferenceStore.put(Boolean.FALSE, "editor_collage_new_tag_need_show");
            ((ActivityImgSelectBinding) this.activity.requireViewBinding()).indicator.getNavigator().notifyDataSetChanged();
        }
    }

    @Override
    public final void onDeselected(int position, int totalCount) {
        ((TextView) this.view.findViewById(NPFog.d(2124665038))).setSelected(false);
        ((ImageView) this.view.findViewById(NPFog.d(2124665036))).setSelected(false);
    }

    /** The tab only follows selection; swipe progress changes nothing. */
    @Override
    public final void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public final void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
