/*
 * No-argument supplier whose kind chooses the result: kind 0 returns the PickerFileFragment's
 * getAllItems, kind 1 a new LockFilesManager built on the picker's activity, and other kinds Unit.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment;
import androidx.fragment.app.Fragment;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager;

import of.Callback;

public final class FragmentSupplier implements Callback {
   public final int kind;
   public final Fragment fragment;

   public FragmentSupplier(int kind, Fragment fragment) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ((PickerFileFragment)this.fragment).getAllItems();
         case 1:
            // requireActivity throws if the fragment is not attached, so kind 1 must run while it
            // is.
            return new LockFilesManager(((PickerFileFragment)this.fragment).requireActivity());
         default:{
            PrivateListFragment listFragment = (PrivateListFragment)this.fragment;
            // left out: loadFolders(listFragment.displayMode); displayMode exists nowhere (README)
            return Unit.INSTANCE;
         }
      }
   }
}
