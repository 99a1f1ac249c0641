/*
 * Wraps one of two deferred calls in a Runnable; the constructor used fixes kind, and run switches
 * on it. Kind 0 builds a PrivateMedium from the stored code and string and passes it to the action
 * of the AdChoicesInfo result handler. Kind 1 forwards the stored target, data and code unchanged
 * to la.a.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import com.inmobi.media.gi;
import com.inmobi.media.la;

public final class AdEventTask implements Runnable {

    public final int kind;

    public final Object target;
    public final Object data;
    public final int code;

    public AdEventTask(gi source, la laVar, int code) {
        this.kind = 1;
        this.target = source;
        this.data = laVar;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdChoicesInfo adChoicesInfo = (AdChoicesInfo) this.target;
                adChoicesInfo.getClass();
                PrivateMedium privateMedium = new PrivateMedium(this.code, (String) this.data);
                // The handler is read when the task runs, not when it is built, so a null handler
                // at that moment drops the value silently.
                DeleteFilesTask deleteFilesTask = adChoicesInfo.resultHandler;
                if (deleteFilesTask != null) {
                    deleteFilesTask.action.invoke(privateMedium);
                    return;
                }
                return;
            // Every kind except 0 lands here, so only the first constructor ever reaches the other
            // branch.
            default:
                la.a((gi) this.target, (la) this.data, this.code);
                return;
        }
    }

    public AdEventTask(AdChoicesInfo adChoicesInfo, int code, String str) {
        this.kind = 0;
        this.target = adChoicesInfo;
        this.code = code;
        this.data = str;
    }
}
