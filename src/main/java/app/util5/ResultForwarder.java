/*
 * Turns a yes/no answer into a call on a two-argument callback and, on yes, a media store update.
 * invoke passes the Boolean to the callback with a null second argument. Only after that, and only
 * for true, it calls ActivityKtKt.updateMediaStore with the stored activity, both strings and the
 * path list.
 */
package app.util5;

import java.util.ArrayList;

import functions.BiFunction;
import functions.FilterPredicate;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityKtKt;

public final class ResultForwarder implements FilterPredicate {
    public final BiFunction callback;
    public final BaseSimpleActivity getActivity;
    public final String getName;
    public final String getPath;
    public final ArrayList paths;

    /**
     * The two constructor strings go into getName and then getPath, and they reach
     * updateMediaStore in that same order.
     */
    public ResultForwarder(BiFunction biFunction, BaseSimpleActivity baseSimpleActivity, String str, String str2, ArrayList arrayList) {
        this.callback = biFunction;
        this.getActivity = baseSimpleActivity;
        this.getName = str;
        this.getPath = str2;
        this.paths = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean confirmed = ((Boolean) obj).booleanValue();
        BiFunction biFunction = this.callback;
        if (confirmed) {
            // The callback hears of success before the media store update starts, so it cannot
            // observe that update's result.
            biFunction.invoke(Boolean.TRUE, null);
            ActivityKtKt.updateMediaStore(this.getActivity, this.getName, this.getPath, this.paths);
        } else {
            biFunction.invoke(Boolean.FALSE, null);
        }
        return Unit.INSTANCE;
    }
}
