/*
 * On each show, lets the dialog's window draw behind the system bars and wires a bottom view and
 * an insets listener into the frame found by its id. With no window or no such frame nothing
 * happens.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.WindowCompat;

import java.util.WeakHashMap;

public final class ShowListener implements DialogInterface.OnShowListener {
    public final BaseDialog dialog;

    public ShowListener(BaseDialog baseDialog) {
        this.dialog = baseDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            FrameLayout frameLayout = (FrameLayout) dialog.findViewById(2131362481);
            if (frameLayout != null) {
                BaseDialog baseManager = dialog;
                baseManager.bottomView = baseManager.createBottomView();
                frameLayout.setFitsSystemWindows(false);
                // A new bottom view is created on each show but added only when no child carries
                // bottomViewTag.
                if (frameLayout.findViewWithTag(baseManager.bottomViewTag) == null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, 1);
                    layoutParams.gravity = 80;
                    frameLayout.addView(baseManager.bottomView, layoutParams);
                }
                // Integer.MIN_VALUE marks the padding as unread, so the padding seen on the first
                // show is kept and handed to MoveFilter on every later show.
                if (baseManager.contentPaddingBottom == Integer.MIN_VALUE) {
                    baseManager.contentPaddingBottom = baseManager.contentView.getPaddingBottom();
                }
                MoveFilter moveFilter = new MoveFilter(baseManager.contentPaddingBottom, baseManager, frameLayout);
                View view = baseManager.contentView;
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, moveFilter);

                // Requests an insets pass at once so the listener runs without waiting for the
                // next change.
                androidx.core.view.ViewCompat.requestApplyInsets(baseManager.contentView);
            }
        }


    }
}
