package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import functions.FilterPredicate;

/**
 * Kind 0 expects a ResultData and a PickerFileFragment. Any other kind expects a Boolean and a
 * PrivateListFragment. A mismatch fails the casts.
 */
public final class ActivityResultOrRefreshCallback implements FilterPredicate {
   public final int kind;
   public final Fragment fragment;

   public ActivityResultOrRefreshCallback(int kind, Fragment fragment) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            {
               ResultData result = (ResultData)value;
               if (result != null) {
                  PickerFileFragment pickerFragment = (PickerFileFragment)this.fragment;
                  boolean resultOk = false;
                  if (result.resultCode == -1) {
                     resultOk = true;
                  }

                  // Only result code -1 together with request code 2002 launches the coroutine.
                  // Other results are ignored, and so is a null result.
                  if (resultOk && result.requestCode == 2002) {
                     // left out: the launch of the coroutine PickerFileFragment$activityResult$1 on the picker's lifecycleScope, which exists nowhere (README)
                  }
               }

               return Unit.INSTANCE;
            }
         default:
            {
               Boolean isRefreshing = (Boolean)value;
               PrivateListFragment listFragment = (PrivateListFragment)this.fragment;
               // The flag is stored before the view is touched, so it is kept even when
               // swipeRefreshLayout is null.
               // The flag is showRecoveryToast, as PrivateListStateHandler kind 0 sets it with the spinner.
               listFragment.showRecoveryToast = isRefreshing;
               SwipeRefreshLayout swipeRefreshLayout = listFragment.getSwipeRefresh();
               if (swipeRefreshLayout != null) {
                  swipeRefreshLayout.setRefreshing(isRefreshing);
               }

               return Unit.INSTANCE;
            }
      }
   }
}
