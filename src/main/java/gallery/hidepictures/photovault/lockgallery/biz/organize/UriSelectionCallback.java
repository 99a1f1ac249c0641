/*
 * Adapts a two-argument callback that takes a Boolean result and a Uri into the one-argument
 * predicate it wraps, forwarding only the Boolean.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import android.net.Uri;

import kotlin.Unit;
import functions.BiFunction;
import functions.FilterPredicate;

public final class UriSelectionCallback implements BiFunction {

    public final FilterPredicate callback;

    public UriSelectionCallback(FilterPredicate filterPredicate) {
        this.callback = filterPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean result = (Boolean) obj;
        // The Uri is cast but not passed on, so the wrapped callback never sees it.
        Uri uri = (Uri) obj2;
        int i = QuickOrganizeActivity.INIT_MARKER;
        this.callback.invoke(result);
        return Unit.INSTANCE;
    }
}
