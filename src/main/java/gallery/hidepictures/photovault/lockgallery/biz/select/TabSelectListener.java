package gallery.hidepictures.photovault.lockgallery.biz.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import config.ConfigState;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityImgSelectBinding;

import np.NPFog;

import prefs.PreferenceStore;

import tabs.TabTitleView;

/**
 * Keeps a tab's text and icon selected state in step with the tab. On position 1 it can also hide
 * a one-time tip.
 */
public final class TabSelectListener implements TabTitleView.TabCallback {
    public final View view;
    public final boolean showTip;
    public final ImgSelectActivity activity;

    public TabSelectListener(View view, boolean showTip, ImgSelectActivity activity) {
        this.view = view;
        this.showTip = showTip;
        this.activity = activity;
    }

    @Override
    public final void onSelected(int position) {
        ((TextView) this.view.findViewById(NPFog.d(2124665038))).setSelected(true);
        ((ImageView) this.view.findViewById(NPFog.d(2124665036))).setSelected(true);
        // Stores the flag as false and redraws the indicator, so the tip is not shown again.
        if (position == 1 && this.showTip) {
            boolean ready = ConfigState.ready;
            PreferenceStore.put(Boolean.FALSE, "editor_collage_new_tag_need_show");
            ((ActivityImgSelectBinding) this.activity.requireViewBinding()).indicator.getNavigator().notifyDataSetChanged();
        }
    }

    @Override
    public final void onUnselected() {
        ((TextView) this.view.findViewById(NPFog.d(2124665038))).setSelected(false);
        ((ImageView) this.view.findViewById(NPFog.d(2124665036))).setSelected(false);
    }
}
