/*
 * Supplier tied to a fragment by kind: kind 0 returns the ContentFragment's createContentHelper
 * result, and other kinds clear the visible window of the selected picker tab's
 * PagingWindowController and refresh it, returning Unit.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingWindowController;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment;

import of.Callback;

import kotlin.Unit;

public final class PagingCleanupSupplier implements Callback {
   public final int kind;
    public final BaseFragment fragment;

   public PagingCleanupSupplier(BaseFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ((ContentFragment)this.fragment).createContentHelper();
         default:
            {
               PickerFileFragment f = (PickerFileFragment) this.fragment;
               int currentTab = f.currentTab;
               // Example: with currentTab equal to secondTabId the second controller is used; a
               // value matching neither secondTabId nor thirdTabId falls back to the first tab's
               // controller.
               PagingWindowController window;
               // Pick the paging controller of the selected tab.
               if (currentTab == f.secondTabId) {
                  window = f.secondTabController;
               } else if (currentTab == f.thirdTabId) {
                  window = f.thirdTabController;
               } else {
                   window = f.firstTabController;
               }
               if (window != null) {
                   // visibleWindow is cleared before refresh runs; a tab without a controller is
                   // skipped.
                   window.visibleWindow = null;
                   window.refresh();
               }
               return Unit.INSTANCE;
            }
      }
   }
}
