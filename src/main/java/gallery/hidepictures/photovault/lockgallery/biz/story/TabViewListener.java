/*
 * Keeps a tab's text and icon views in step with the tab's selection, setting both selected or
 * both unselected so their selector drawables and color lists switch together.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tabs.TabView;

public final class TabViewListener implements TabView.TabListener {
    public final View tabView;

    public TabViewListener(View tabView) {
        this.tabView = tabView;
    }

    @Override
    public final void onDeselected() {
        View view = this.tabView;
        ((TextView) view.findViewById(2131364425)).setSelected(false);
        ((ImageView) view.findViewById(2131364423)).setSelected(false);
    }

    @Override
    public final void onSelected(int i) {
        // The index argument is ignored, and the views are looked up again on every event.
        View view = this.tabView;
        ((TextView) view.findViewById(2131364425)).setSelected(true);
        ((ImageView) view.findViewById(2131364423)).setSelected(true);
    }
}
