/*
 * Refreshes two screen rectangles owned by the folder select fragment, writing into its
 * parentBounds and itemBounds in place rather than allocating new ones.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import android.graphics.Rect;
import android.view.View;

import dialog.PopupDialog;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding;

public final class FolderRectUpdater implements Runnable {
    public final FolderSelectFragment fragment;

    public FolderRectUpdater(FolderSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View view;
        FolderSelectFragment folderSelectFragment = this.fragment;
        PopupDialog popupDialog = folderSelectFragment.popupDialog;
        if (popupDialog != null) {
            view = popupDialog.findViewById(2131364513);
        } else {
            view = null;
        }
        Rect parentBounds = folderSelectFragment.parentBounds;
        // With no popup or no matching view, parentBounds keeps its previous value and is still
        // squared below.
        if (view != null) {
            view.getGlobalVisibleRect(parentBounds);
        }
        // Width is set to height: for example (10, 20, 110, 60) has height 40, so it becomes (10,
        // 20, 50, 60).
        parentBounds.set(parentBounds.left, parentBounds.top, parentBounds.left + parentBounds.height(), parentBounds.bottom);
        ((FragmentFolderSelectBinding) folderSelectFragment.getBinding()).layoutOne.getGlobalVisibleRect(folderSelectFragment.itemBounds);
    }
}
