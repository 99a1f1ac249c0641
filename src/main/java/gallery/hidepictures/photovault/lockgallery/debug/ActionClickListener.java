/*
 * Adapts a no-argument action to a view click: the listener keeps a mode and an action, and each
 * click runs that action once, whatever the mode.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.zl.views.DeleteRestoreView;

public final class ActionClickListener implements View.OnClickListener {
    /** The no-argument action run on click (functions.Action exists nowhere; this is a Function0). */
    public interface Action extends functions.Action0 {
    }
    /**
     * Picks the switch branch, but mode 0 and every other value end in the same single invoke.
     */
    public final int mode;
    public final Action action;

    public ActionClickListener(int i, Action action) {
        this.mode = i;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Action action = this.action;
        switch (this.mode) {
            case 0:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
