/*
 * Carries one ListView reference, set once by the constructor and never reassigned.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers2;

import android.widget.ListView;

public final class ListViewHolder {
    public final ListView listView;

    public ListViewHolder(ListView listView) {
        this.listView = listView;
    }
}
