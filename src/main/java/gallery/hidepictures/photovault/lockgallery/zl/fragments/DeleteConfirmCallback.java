/*
 * Takes the answer of a delete confirmation as a Boolean and launches
 * PrivateListFileFragmentDeleteClosure1x1 with that answer on the fragment's lifecycle scope, so
 * the work is tied to the fragment's lifecycle.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import functions.FilterPredicate;

public final class DeleteConfirmCallback implements FilterPredicate {
   public final PrivateListFileFragment fragment;

   public DeleteConfirmCallback(PrivateListFileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      // Unboxing throws NullPointerException if value is null, so a Boolean is required.
      boolean isDeleteConfirmed = (Boolean) value;
      PrivateListFileFragment fragment = this.fragment;
      launcher.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListFileFragmentDeleteClosure1x1(isDeleteConfirmed, fragment), 3);
      return Unit.INSTANCE;
   }
}
