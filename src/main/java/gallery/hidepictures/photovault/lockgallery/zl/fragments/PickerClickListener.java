/*
 * Click listener with two actions: kind 0 shows only the third tab indicator of a
 * PickerFileFragment and switches to tabIndexTwo, and other kinds call onSaveClick on a
 * SetSecurityQuestionFragment.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment;
import android.view.View;

import androidx.fragment.app.Fragment;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPickerFileBinding;

import app.util5.ViewUtils;

public final class PickerClickListener implements View.OnClickListener {
   public final int kind;
   public final Fragment fragment;

   public PickerClickListener(int kind, Fragment fragment) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            PickerFileFragment f = (PickerFileFragment) this.fragment;
            // All three indicators are set before setCurrentTab, so only the third is visible
            // afterwards.
            ViewUtils.hide(((FragmentPickerFileBinding) f.getBinding()).firstTabIndicator);
            ViewUtils.hide(((FragmentPickerFileBinding) f.getBinding()).secondTabIndicator);
            ViewUtils.show(((FragmentPickerFileBinding) f.getBinding()).thirdTabIndicator);
            f.setCurrentTab(f.tabIndexTwo);
            return;
         // The fragment must be a SetSecurityQuestionFragment here, or the cast throws.
         default:
            ((SetSecurityQuestionFragment) this.fragment).onSaveClick();
            return;
      }
   }
}
