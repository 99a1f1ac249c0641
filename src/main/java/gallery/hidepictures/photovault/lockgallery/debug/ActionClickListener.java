package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import functions.Action;
import gallery.hidepictures.photovault.lockgallery.zl.views.DeleteRestoreView;

/**
 * Both modes end up invoking the action; the default branch only touches
 * DeleteRestoreView.STABILITY first.
 */
public final class ActionClickListener implements View.OnClickListener {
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
                int stability = DeleteRestoreView.STABILITY;
                action.invoke();
                return;
        }
    }
}
