/*
 * Callback that passes its stored item list to ActivityUtilsKt.processPaths along with the
 * activity and the constant 12. Both values of mode reach that same call with the same arguments,
 * so mode does not change the outcome.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import kotlin.Unit;

import app.dispatch7.ActivityUtilsKt;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

import java.util.ArrayList;

public final class RefreshListAction implements of.Callback {
    public final int mode;
    public final BaseSimpleActivity activity;
    public final ArrayList items;

    public RefreshListAction(int mode, BaseSimpleActivity activity,  ArrayList items) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final Object invoke() {


        if (mode != 0) {

            ArrayList fileDirItems = this.items;
            // The stored list is passed as held, with no filtering or mapping first.
            ActivityUtilsKt.processPaths(activity, fileDirItems, 12);

            return Unit.INSTANCE;
        } else {

            ArrayList fileDirItems = this.items;

            ActivityUtilsKt.processPaths(activity, fileDirItems, 12);

            return Unit.INSTANCE;
        }
    }

}
