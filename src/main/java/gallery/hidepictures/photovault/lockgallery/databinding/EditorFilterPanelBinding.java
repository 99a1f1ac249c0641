/*
 * Binds the filter panel layout to typed fields. bind looks up a bottom panel and a filter list
 * under a LinearLayout root, and wraps the bottom panel in its own EditorPanelBottomBinding.
 * inflate builds the view tree first and then hands its root to bind, so both ways of getting a
 * binding pass the same checks.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class EditorFilterPanelBinding implements ViewBinding {
    public final EditorPanelBottomBinding bottomPanel;
    public final RecyclerView filterList;
    public final LinearLayout rootLayout;

    public EditorFilterPanelBinding(LinearLayout rootView, EditorPanelBottomBinding bottomPanel, RecyclerView filterList) {
        this.rootLayout = rootView;
        this.bottomPanel = bottomPanel;
        this.filterList = filterList;
    }

    /**
     * The views are checked in turn, and the first one missing ends bind with a
     * NullPointerException that names it. For example, if bottom_panel is absent, the message
     * names bottom_panel even when filter_list is also absent, because the list is never looked
     * up.
     */
    public static EditorFilterPanelBinding bind(View rootView) {
        View bottomPanelView = AppUtils.findViewByIdRecursive(R.id.bottom_panel, rootView);
        if (bottomPanelView != null) {
            EditorPanelBottomBinding bottomPanel = EditorPanelBottomBinding.bind(bottomPanelView);
            RecyclerView filterList = (RecyclerView) AppUtils.findViewByIdRecursive(R.id.filter_list, rootView);
            if (filterList != null) {
                // The cast needs the root to be a LinearLayout; a root of any other class throws
                // ClassCastException here, after both lookups have succeeded.
                return new EditorFilterPanelBinding((LinearLayout) rootView, bottomPanel, filterList);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.filter_list)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_panel)));
    }

    public static EditorFilterPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent only to get its layout params, with the attach flag
     * false. It is then added by hand when attachToParent is set, so parent must be non-null in
     * that case.
     */
    public static EditorFilterPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732667), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
