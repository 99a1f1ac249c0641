/*
 * Holds a photo row for a RecyclerView. The constructor looks up the title, subtitle, thumbnail,
 * card, badge, lock icon, container and selection overlay by resource id once, so binding code
 * reads fields instead of searching the view tree. It then applies the initial selected state to
 * the overlay.
 */
package ui.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final View badgeView;
    public final CardView cardView;
    public final View container;
    public final View itemView;
    public final ImageView lockIcon;
    public final View selectionOverlay;
    public final TypeFaceTextView subtitle;
    public final ImageView thumbnail;
    public final TypeFaceTextView title;

    public PhotoViewHolder(View itemView, boolean selected) {
        super(itemView);

        container = itemView.findViewById(2131363852);
        title = itemView.findViewById(2131363744);
        subtitle = itemView.findViewById(2131362417);
        // This field shadows the inherited itemView field and holds the same view.
        this.itemView = itemView;
        thumbnail = itemView.findViewById(2131362876);
        selectionOverlay = itemView.findViewById(2131362513);
        cardView = itemView.findViewById(2131362238);
        badgeView = itemView.findViewById(2131364735);
        lockIcon = itemView.findViewById(2131363345);

        // The overlay id must exist in the layout, since a null lookup would throw here.
        selectionOverlay.setSelected(selected);
    }
}
