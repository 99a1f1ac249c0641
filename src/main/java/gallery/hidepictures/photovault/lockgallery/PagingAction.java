/*
 * Callback that trims the paged media cache to its stored level and also releases Matting when
 * that level is 10 or more. Any Exception is printed and swallowed, and Unit is returned either
 * way.
 */
package gallery.hidepictures.photovault.lockgallery;

import of.Callback;

import com.lanbetec.matting.Matting;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagedMediaCache;

public final class PagingAction implements Callback {

    public final int trimLevel;

    public PagingAction(int trimLevel) {
        this.trimLevel = trimLevel;
    }

    @Override
    public final Object invoke() {
        int level = this.trimLevel;
        App app = App.instance;

        try {
            PagedMediaCache cache = PagedMediaCache.INSTANCE;
            PagedMediaCache.trimCache(level);
            // For example, level 5 only trims the cache, while level 15 trims it and releases
            // Matting.
            if (level >= 10) {
                Matting.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
