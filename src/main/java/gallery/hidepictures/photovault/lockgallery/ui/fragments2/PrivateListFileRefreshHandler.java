/*
 * Kotlin callback that calls the fragment's onBeforeRefresh only when given true; false does
 * nothing, and a null argument throws on unboxing. It always returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrivateListFileRefreshHandler implements Function1 {
    public final PrivateListFileFragment fragment;

    public PrivateListFileRefreshHandler(PrivateListFileFragment privateListFileFragment) {
        this.fragment = privateListFileFragment;
    }

    @Override
    public final Object invoke(Object t) {
        if (((Boolean) t).booleanValue()) {
            this.fragment.onBeforeRefresh();
        }
        return Unit.INSTANCE;
    }

}
