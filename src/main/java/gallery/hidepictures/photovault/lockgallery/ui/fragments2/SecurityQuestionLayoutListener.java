/*
 * A global layout listener tied to SetSecurityQuestionFragment. onGlobalLayout only dereferences
 * the fragment and performs no other work of any kind.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import android.view.ViewTreeObserver;

public final class SecurityQuestionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SetSecurityQuestionFragment fragment;

    public SecurityQuestionLayoutListener(SetSecurityQuestionFragment setSecurityQuestionFragment) {
        this.fragment = setSecurityQuestionFragment;
    }

    @Override
    public final void onGlobalLayout() {
        SetSecurityQuestionFragment setSecurityQuestionFragment = this.fragment;
        setSecurityQuestionFragment.getClass();
    }
}
