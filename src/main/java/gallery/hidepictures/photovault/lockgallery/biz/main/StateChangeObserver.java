/*
 * LiveData observer of ActionResult values that refreshes the main activity's data through the
 * static refreshData overload when the result is a Success.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import androidx.lifecycle.Observer;

import result.ActionResult;

import kotlin.NoWhenBranchMatchedException;

public final class StateChangeObserver implements Observer {
    public final MainActivity activity;

    public StateChangeObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ActionResult actionResult = (ActionResult) obj;
        int i = MainActivity.REQUEST_CODE;
        // Any result other than Success throws NoWhenBranchMatchedException instead of being
        // ignored.
        if (!(actionResult instanceof ActionResult.Success)) {
            throw new NoWhenBranchMatchedException();
        }
        MainActivity.refreshData(this.activity, false, false, 27);
    }
}
