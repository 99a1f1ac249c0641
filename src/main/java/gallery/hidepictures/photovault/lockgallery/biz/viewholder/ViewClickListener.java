/*
 * Dispatches clicks from several dialogs and a thumbnail section through one listener, where
 * action picks the branch and target and extra are cast to the types that branch expects. Most
 * dialog branches first report a negative result to the callback owned by target and then dismiss
 * the dialog held in extra, so the callback runs while that dialog is still showing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder;

import android.graphics.Point;
import android.view.View;

import kotlin.Unit;

import com.inmobi.media.Bj;

import app.feedback.ItemBean;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainMenuItemHandler;
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CallbackDialog;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.WritePermissionDialog;
import gallery.hidepictures.photovault.lockgallery.ui.activities.ResizeConfirmHandler;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.MainPopMenuDialog;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ResizePathDialog;


/**
 * Shared click listener; action selects which handler runs for target and extra.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object extra;

    public ViewClickListener(int i, Object target, Object extra) {
        this.action = i;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // left out: GridDirViewHolder.onItemClick(holder, item, view) (README)
                return;
            case 1:
                // left out: ListMediaFileViewHolder.onSelectClick(holder, item, view) (README)
                return;
            case 2:
                // Here target is the section and extra the holder, unlike the dialog branches
                // where target owns the callback.
                ThumbnailSectionViewHolder.handleToggleClick((NewThumbnailSection) this.target, (ThumbnailSectionViewHolder) this.extra, view);
                return;
            case 3: {
                // The result callback may be unset, so it is checked before reporting false; the
                // dismiss runs either way.
                kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onResult = ((RenameItemDialog) this.target).getOnResult();
                if (onResult != null) {
                    onResult.invoke(Boolean.FALSE);
                }
                ((androidx.appcompat.app.AlertDialog) this.extra).dismiss();
                return;
            }
            // The callback is called without a null check, so the dialog must have one set before
            // this click.
            case 4:
                ((CallbackDialog) this.target).getCallback().invoke(Boolean.FALSE);
                ((BaseDialog) this.extra).dismiss();
                return;
            // Closes extra after resetting the dismissed flag on target; no callback is called on
            // this path.
            case 5:
                ((WritePermissionDialog) this.target).dismissed = false;
                ((BaseDialog) this.extra).dismiss();
                return;
            case 6: {
                MainPopMenuDialog dialog = (MainPopMenuDialog) this.target;
                MainMenuItemHandler handler = dialog.getMenuListener();
                if (handler != null) {
                    // The chosen menu entry reaches the handler only as its title string; the
                    // popup closes even when no handler is set.
                    handler.invoke(((ItemBean) this.extra).title);
                }
                dialog.dismiss();
                return;
            }
            case 7: {
                ResizeConfirmHandler handler = ((ResizePathDialog) this.target).getCallback();
                // Cancellation is reported as two false flags with a zero point, then the alert
                // dialog in extra is closed.
                handler.invoke(Boolean.FALSE, new Point(0, 0), Boolean.FALSE);
                ((androidx.appcompat.app.AlertDialog) this.extra).dismiss();
                return;
            }
            default:
                Bj.a((Bj) this.target, this.extra, view);
        }
    }
}
