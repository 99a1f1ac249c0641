/*
 * Copies an indicator tab's selection state onto one text view and one image view inside the tab's
 * item view, so selector drawables and colors follow the tab. Both views are set selected together
 * and cleared together.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import indicator.IndicatorTab;

import np.NPFog;

public final class ViewSelectionListener implements IndicatorTab.OnSelectListener {

    public final View itemView;

    public ViewSelectionListener(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onDeselected() {
        View rootView = this.itemView;
        ((TextView) rootView.findViewById(NPFog.d(2124665038))).setSelected(false);
        ((ImageView) rootView.findViewById(NPFog.d(2124665036))).setSelected(false);
    }

    @Override
    public void onSelected(int index) {
        // The tab index is ignored; only this listener's own item view changes.
        View rootView = this.itemView;
        ((TextView) rootView.findViewById(NPFog.d(2124665038))).setSelected(true);
        ((ImageView) rootView.findViewById(NPFog.d(2124665036))).setSelected(true);
    }
}
