/*
 * Wraps the VerifyResultHandler that VerifyRequester delivers results to; once VerifyRequester
 * clears its holder reference, delivery stops.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import gallery.hidepictures.photovault.lockgallery.help.activities.VerifyResultHandler;

/**
 * 持有接收验证结果的 activity。
 */
public final class ActivityHolder {
    public final VerifyResultHandler activity;

    public ActivityHolder(VerifyResultHandler activity) {
        this.activity = activity;
    }
}
