/*
 * Decides whether the home dialog helper may start its consent flow, and reports the decision
 * through the callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import app.dispatch.QueryDispatchFunction;
import app.upgrade.HomeUpdateChecker;
import app.update.UpdateCheckerHolder;
import gallery.hidepictures.photovault.lockgallery.media.helpers2.GdprConsentHelper;

public final class StartLoadRunnable implements Runnable {
    public final QueryDispatchFunction callback;
    public final HomeDialogHelper state;

    public StartLoadRunnable(HomeDialogHelper homeDialogHelper, QueryDispatchFunction QueryDispatchFunction) {
        this.state = homeDialogHelper;
        this.callback = QueryDispatchFunction;
    }

    @Override
    public final void run() {
        HomeUpdateChecker bVar = UpdateCheckerHolder.instance;
        boolean z = false;
        if (bVar != null) {
            z = bVar.dialogShown;
        }
        HomeDialogHelper homeDialogHelper = this.state;
        // The flow is blocked if any of the helper's isEnabled, isChecked or isAdShown flags is
        // set, or if an update dialog was already shown. A missing update checker counts as no
        // dialog shown.
        if (homeDialogHelper.isEnabled || homeDialogHelper.isChecked || homeDialogHelper.isAdShown || z) {
            this.callback.invoke(Boolean.FALSE);
            return;
        }
        // isShowing is set before the callback hears true. FailureCallback may later report false
        // if consent fails, so the callback can receive true and then false.
        homeDialogHelper.isShowing = true;
        this.callback.invoke(Boolean.TRUE);
        HomeDialogHelper homeDialogHelper2 = this.state;
        QueryDispatchFunction QueryDispatchFunction = this.callback;
        GdprConsentHelper.showConsent(homeDialogHelper2.activity, new FailureCallback(QueryDispatchFunction));
    }
}
