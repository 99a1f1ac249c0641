/*
 * Click listener whose kind picks one of three actions on the stored fragment: kind 0 switches a
 * PickerFileFragment's tab and its top lines, kind 1 opens the picker for the folder of a
 * PrivateListFileFragment, and other kinds pass a PrivateListFragment's selection to its view
 * model. The clicked view is never read.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.story2.FolderComparator;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPickerFileBinding;
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary;

import app.util3.AppHelpers;

import app.holder.AppHolder;

import app.util5.ViewUtils;

public final class FragmentClickListener implements View.OnClickListener {
   public final int kind;
   public final Fragment fragment;

   public FragmentClickListener(int kind, Fragment fragment1) {
      this.kind = kind;
      this.fragment = fragment1;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            {
               PickerFileFragment f = (PickerFileFragment) fragment;
               // Of the three lines only topLine1 stays visible; they are set before setCurrentTab
               // switches to getTabIndexOne.
               ViewUtils.hide(((FragmentPickerFileBinding) f.getBinding()).topLine);
               ViewUtils.show(((FragmentPickerFileBinding) f.getBinding()).topLine1);
               ViewUtils.hide(((FragmentPickerFileBinding) f.getBinding()).topLine2);
               f.setCurrentTab(f.getTabIndexOne());
               return;
            }
          case 1:{
              AppHolder.getApp();
              AppHelpers.logAnalyticsParam(AppHolder.getApp(), "private_file", "action", "pvtfile_import_click");
              AppHolder.getApp();
              PrivateListFileFragment f = (PrivateListFileFragment) this.fragment;
              LockSnapshot folder = f.getLockSnapshot();
              // The picker gets a LockSummary of the open folder, false as its flag and the count
              // from getFolderNum; the list fragment's folder-creation path passes true instead.
              LockSummary lockSummary = new LockSummary(folder);
              PrivateFolderActivity.showPickerFragment(f, lockSummary, false, f.getFolderNum());
              return;
          }
        default:
            PrivateListFragment listFragment = (PrivateListFragment)this.fragment;
            // When canHandleClick is false the click is ignored; otherwise the selected ids and
            // folder list go to moveWithResult with a FolderComparator built on this fragment and
            // 18.
            if (listFragment.canHandleClick()) {
               listFragment.getViewModel().moveWithResult(listFragment.getSelectedIds(), listFragment.getFolders(), new FolderComparator(listFragment, 18));
            }

            return;
      }
   }
}
