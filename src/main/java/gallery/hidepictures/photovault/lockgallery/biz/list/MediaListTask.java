/*
 * Function0 that asks MediaListActivity for its data. Kind 0 calls the instance method getData,
 * and any other kind calls the static requestData helper.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MediaListTask implements Function0 {
    public final int kind;
    public final MediaListActivity activity;

    public MediaListTask(MediaListActivity mediaListActivity, int kind) {
        this.kind = kind;
        this.activity = mediaListActivity;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit.INSTANCE, so callers get no result.
        switch (kind) {
            case 0:
                this.activity.getData();
                return Unit.INSTANCE;
            default:
                MediaListActivity.requestData(this.activity);
                return Unit.INSTANCE;
        }
    }
}
