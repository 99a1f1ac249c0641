/*
 * Holds the ListView whose visible positions and child rows DeferredPositionTask reads.
 */
package app.util4;

import android.widget.ListView;

import org.jetbrains.annotations.NotNull;

public final class ListViewHolder {
    @NotNull
    public final ListView listView;

    public ListViewHolder(@NotNull ListView listView) {
        this.listView = listView;
    }
}
