/*
 * Forwards a PopupWindow dismissal to the ZeroArgFunctionBinder held in dialog by calling its
 * invoke(). Nothing else happens on dismiss.
 */
package app.email;

import android.widget.PopupWindow;

import gallery.hidepictures.photovault.lockgallery.biz.main.ZeroArgFunctionBinder;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ZeroArgFunctionBinder dialog;


    public PopupDismissListener(ZeroArgFunctionBinder zeroArgFunctionBinder) {
        this.dialog = zeroArgFunctionBinder;
    }

    @Override
    public final void onDismiss() {
        this.dialog.invoke();
    }

}
