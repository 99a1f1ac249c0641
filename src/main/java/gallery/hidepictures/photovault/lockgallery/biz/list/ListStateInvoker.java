/*
 * Callback whose invoke depends on the index fixed at construction. Index 1 builds a
 * DeferredEventPoster for the activity, and any other index returns Unit.INSTANCE.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import app.factory.ProviderSwitch;
import kotlin.Unit;
import of.Callback;

public final class ListStateInvoker implements Callback {
    public final int index;
    public final MediaListActivity activity;

    public ListStateInvoker(MediaListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MediaListActivity bundle = activity;
        switch (index) {
            case 0: {
                // left out: MediaListActivity.updateViews(false) (README)
                return Unit.INSTANCE;
            }
            case 1: {
                // Each call makes a new poster whose pending flag starts false, with a
                // ProviderSwitch built from the same activity and 15.
                return new DeferredEventPoster(bundle, new ProviderSwitch(bundle, 15));
            }
            default: {
                // left out: MediaListActivity.toggleSelectAll(true) (README)
                return Unit.INSTANCE;
            }
        }
    }
}
