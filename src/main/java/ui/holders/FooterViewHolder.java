/*
 * Holds a footer row for a RecyclerView, keeping its divider view, looked up by resource id, for
 * later binding.
 */
package ui.holders;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final View divider;
    public FooterViewHolder(View footerView) {
        super(footerView);
        RelativeLayout footerLayout = footerView.findViewById(2131364042);
        // If the layout lacks this id, findViewById returns null and divider stays null.
        divider = footerView.findViewById(2131363185);
        TypeFaceTextView typeFaceTextView = footerView.findViewById(2131364723);
    }
}
