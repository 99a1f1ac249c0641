/*
 * Popup dismiss hook that first runs the caller's callback, then removes the BackPressCallback so
 * later back presses no longer reach the closed popup.
 */
package app.email;

import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;

public final class PopupDismissHandler implements PopupWindow.OnDismissListener {
    public final Function0 onDismissCallback;
    public final BackPressCallback backCallback;


    public PopupDismissHandler(Function0 function0, BackPressCallback backPressCallback) {
        this.onDismissCallback = function0;
        this.backCallback = backPressCallback;
    }

    @Override
    public final void onDismiss() {
        this.onDismissCallback.invoke();
        this.backCallback.remove();
    }

}
