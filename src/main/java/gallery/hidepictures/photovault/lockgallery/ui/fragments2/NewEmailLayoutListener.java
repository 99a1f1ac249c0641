/*
 * A global layout listener tied to NewEmailFragment. onGlobalLayout only dereferences the fragment
 * and does no other work.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import android.view.ViewTreeObserver;

public final class NewEmailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewEmailFragment fragment;

    public NewEmailLayoutListener(NewEmailFragment newEmailFragment) {
        this.fragment = newEmailFragment;
    }

    @Override
    public final void onGlobalLayout() {
        NewEmailFragment newEmailFragment = this.fragment;
        newEmailFragment.getClass();
    }
}
