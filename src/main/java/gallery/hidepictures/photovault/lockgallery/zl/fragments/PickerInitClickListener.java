/*
 * Click listener that records daily usage through UsageTracker and then launches
 * PickerFileFragment$initView$4$1 on the picker's lifecycle scope with the main dispatcher.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.UsageTracker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class PickerInitClickListener implements View.OnClickListener {
   public final PickerFileFragment fragment;

   public PickerInitClickListener(PickerFileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      UsageTracker.trackDailyUsage();
      PickerFileFragment pickerFragment = this.fragment;
      LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(pickerFragment);
      // The coroutine is launched, not awaited, so onClick returns at once; the lifecycle scope
      // cancels it when the fragment's lifecycle is destroyed.
      BuildersKt.launch$default(lifecycleScope, Dispatchers.getMain(), null, new PickerFileFragment$initView$4$1(pickerFragment, null), 2, null);
   }
}
