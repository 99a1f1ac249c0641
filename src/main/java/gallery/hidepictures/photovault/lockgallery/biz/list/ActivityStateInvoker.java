/*
 * Callback whose invoke result depends on the index fixed at construction: index 0 returns
 * Unit.INSTANCE and any other index returns null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import kotlin.Unit;
import of.Callback;

public final class ActivityStateInvoker implements Callback {
    public final int index;
    public final MediaListActivity activity;

    public ActivityStateInvoker(MediaListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MediaListActivity bundle = activity;
        // Callers that read the result can tell the branches apart, because only index 0 yields a
        // non-null value.
        switch (index) {
            case 0: {
                // left out: MediaListActivity.toggleSelectAll(false) (README)
                return Unit.INSTANCE;
            }
            default: {
                // left out: MediaListActivity.currentState (README)
                return null;
            }
        }
    }
}
