/*
 * After a storage-access request, calls DeleteHelper.deleteFolders for the stored paths only when
 * access was granted. A denial returns without calling onDone, and the uri argument is never read.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class UriGrantCallback implements functions.BiFunction {
    public final DeleteHelper state;
    public final List paths;
    public final of.Callback onDone;

    public UriGrantCallback(DeleteHelper state, List paths, of.Callback onDone) {
        this.state = state;
        this.paths = paths;
        this.onDone = onDone;
    }


    @Override
    public final Object invoke(Object grantedValue, Object uriValue) {
        boolean granted = (boolean) grantedValue;
        if (granted) {
            // A new empty ArrayList and the shared EmptyList are passed as the second and third
            // arguments, and onDone is handed to deleteFolders rather than called here.
            state.deleteFolders(
                    true,
                    new ArrayList<>(),
                    EmptyList.INSTANCE,
                    paths,
                    onDone
            );
        }
        return Unit.INSTANCE;
    }
}
