/*
 * Touch listener whose kind chooses the target and the action. Kind 0 consumes touches on a
 * ColorFunctionView only while dark mode is off. Kind 1 logs a cancel event for recycle-bin
 * deletes and dismisses a DeleteWithTipsDialog. Any other kind defers to InMobiAdActivity.c. The
 * target must match the type its kind casts to.
 */
package app.imageeditor.view;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

import analytics.AnalyticsLogger;
import app.callbacks.SwitchingCallback;

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteInfo;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteInfoBean;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog;

import me.selnotec.imaging.view.ColorFunctionView;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {

        switch (this.kind) {
            case 0:
                ColorFunctionView colorFunctionView = (ColorFunctionView) this.target;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    boolean unused = colorFunctionView.getDarkMode();
                }
                // With dark mode on, the touch is not consumed and passes through.
                return !colorFunctionView.getDarkMode();
            case 1:
                DeleteWithTipsDialog deleteWithTipsDialog = (DeleteWithTipsDialog) this.target;
                DeleteInfo mDataInfo = deleteWithTipsDialog.data;
                // Throws NullPointerException before dismissing if the dialog has no data.
                mDataInfo.getClass();
                // The analytics event is sent only for organize-recycle deletes; the dialog is
                // dismissed in either case.
                if (mDataInfo.isOrganizeRecycle) {
                    AnalyticsLogger.logAndSend("organize_bin", "action", "bin_delete_check_click_cancel");
                }
                deleteWithTipsDialog.dismiss();
                // Returns false, so the touch is not reported as consumed.
                return false;

            default:
                return InMobiAdActivity.c((InMobiAdActivity) this.target, v, motionEvent);
        }
    }

    public ViewTouchListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }
}
