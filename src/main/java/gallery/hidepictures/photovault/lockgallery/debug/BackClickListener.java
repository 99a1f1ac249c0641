package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.player.PlayerBundleHelper;

/** Listener: kind 0 starts a query from the ad debug page; other kinds confirm deleting the selected files of the file browser */
public final class BackClickListener implements View.OnClickListener {
    /**
     * This value also decides the cast of fragment; a mismatched pair throws ClassCastException on
     * click.
     */
    public final int abKind;                   // 0=AdDebugFragment, other=DebugFileBrowserFragment
    public final Fragment fragment;

    public BackClickListener(int abKind, Fragment fragment) {
        this.abKind = abKind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (abKind) {
            case 0: {
                FragmentActivity activity = ((AdDebugFragment) fragment).requireActivity();
                // left out: the purchase query with a PurchaseQueryCallback (fileop.FileOpHelper.queryPurchase exists nowhere; a purchase query is not ours to write) (README)
                break;
            }
            default: {
                DebugFileBrowserFragment fb = (DebugFileBrowserFragment) fragment;
                // The count is taken when the dialog is built and passed to the delete listener,
                // so the message and the listener see the same number.
                int size = fb.selectedPaths.size();
                AlertDialog.Builder builder = new AlertDialog.Builder(fb.requireContext());
                builder.setMessage(PlayerBundleHelper.concatWithInt(size, "删除已选的 ", " 个项目？此操作不可撤销。"));
                builder.setPositiveButton("删除", new FileDeleteClickListener(fb, size));
                // A null listener still closes the dialog when the button is tapped, and nothing
                // is deleted.
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
            }
        }
    }
}
