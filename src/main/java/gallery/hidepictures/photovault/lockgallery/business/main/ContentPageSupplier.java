/*
 * Provides one of two values, chosen by actionKind. Kind 0 returns the page this fragment shows,
 * read from its arguments under "which_page". Any other kind reloads the fragment, exits select
 * mode and returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import android.os.Bundle;

import kotlin.Unit;
import of.Callback;
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page;
import java.io.Serializable;

public final class ContentPageSupplier implements Callback {
    public final int actionKind;
    public final ContentFragment fragment;

    public ContentPageSupplier(ContentFragment contentFragment, int i) {
        this.actionKind = i;
        this.fragment = contentFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionKind) {
            case 0:
                Bundle bundle = this.fragment.getArguments();
                Serializable serializable;
                // Falls back to Page.HOME(15) when there are no arguments or the key is absent.
                if (bundle == null || (serializable = bundle.getSerializable("which_page")) == null) {
                    serializable = new Page.HOME(15);
                }
                // A stored Serializable that is not a Page makes this cast throw
                // ClassCastException.
                return (Page) serializable;
            default:
                ContentFragment contentFragment = this.fragment;
                // Reloads first and then exits select mode, the reverse of
                // ContentFragmentRefreshTask.
                contentFragment.reload();
                contentFragment.exitSelectMode();
                return Unit.INSTANCE;
        }
    }
}
