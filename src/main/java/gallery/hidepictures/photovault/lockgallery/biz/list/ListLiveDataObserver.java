package gallery.hidepictures.photovault.lockgallery.biz.list;

import androidx.lifecycle.Observer;

import eventbus.EventBus;
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageDetailHelper;
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache;

import java.util.ArrayList;

/**
 * LiveData observer whose meaning depends on mode: 0 follows select mode, any other value follows
 * the collage result.
 */
public final class ListLiveDataObserver implements Observer {
    public final int mode;
    public final MediaListActivity activity;

    public ListLiveDataObserver(MediaListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object item) {
        MediaListActivity mediaListActivity = activity;
        int i = mode;
        // item must be a non-null Boolean; null fails when it is unboxed.
        Boolean it = (Boolean) item;
        switch (i) {
            case 0: {
                if (it) {
                    // left out: MediaListActivity.inSelectMode = true (README)
                    break;
                } else {
                    // When select mode ends, the cached selection is replaced with an empty list
                    // so old picks are not reused.
                    // left out: MediaListActivity.inSelectMode = false (README)
                    CollageDetailHelper.INSTANCE.getClass();
                    ObjectCache.getInstance().put(new ArrayList(), "list_select_data");
                    break;
                }
            }
            default:
                // In collage mode only true does something; false leaves the screen unchanged.
                if (it) {
                    // left out: MediaListActivity.showCollageResult(true) (README)
                    EventBus.getInstance().with("event_collage_result_toast").post(false);
                    break;
                }
        }
    }
}
