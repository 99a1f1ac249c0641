/*
 * Passes a consent result on to the query callback only when it is negative, as Boolean.FALSE. A
 * true result is dropped, so after a successful consent the callback hears nothing more from here.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import app.dispatch.QueryDispatchFunction;
import gallery.hidepictures.photovault.lockgallery.media.helpers2.GdprConsentHelper;

public final class FailureCallback implements GdprConsentHelper.ResultCallback {
    public final QueryDispatchFunction callback;

    public FailureCallback(QueryDispatchFunction QueryDispatchFunction) {
        this.callback = QueryDispatchFunction;
    }

    @Override
    public final void onResult(boolean z) {
        if (!z) {
            this.callback.invoke(Boolean.FALSE);
        }
    }
}
