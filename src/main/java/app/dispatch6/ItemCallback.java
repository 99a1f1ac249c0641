/*
 * Callback for taps on an item view and for its placement at an index.
 */
package app.dispatch6;

public interface ItemCallback {
    void onItemTapped(ItemView itemView);

    void onItemPositioned(ItemView itemView, int index);
}
