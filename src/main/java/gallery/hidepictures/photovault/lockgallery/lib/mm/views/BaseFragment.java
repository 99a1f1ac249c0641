/*
 * Holds one MyRecyclerView reference, set once at construction and never reassigned.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views;

public final class BaseFragment {
    public final MyRecyclerView recyclerView;

    public BaseFragment(MyRecyclerView myRecyclerView) {

        this.recyclerView = myRecyclerView;
    }

}
