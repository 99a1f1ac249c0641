package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingWindowController;

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.FragmentAction;

import kotlinx.coroutines.BuildersKt;

import of.Callback;

import app.ui3.SendCodeView;
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.BaseLockFragment;

/**
 * Kind 0 starts a delete coroutine, 1 builds a SendCodeView and 2 refreshes a paging controller.
 * Any other kind posts a task to the list fragment.
 */
public final class FragmentActionSupplier implements Callback {
   public final int kind;
   public final Object target;

   public FragmentActionSupplier(Object obj, int kind) {
      this.kind = kind;
      this.target = obj;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:{
            PrivateListFileFragment f = (PrivateListFileFragment)target;
            launcher.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(f), null, null, new gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListFileFragmentDeleteClosure2x1(f), 3);
            return Unit.INSTANCE;
         }
         case 1:
            return new SendCodeView(((BaseLockFragment)target).requireContext());
         case 2:
            ((PagingWindowController)target).refresh();
            return Unit.INSTANCE;
         default: {
            PrivateListFragment f = (PrivateListFragment) this.target;
            // The handler, the move-fragment check and FragmentAction kind 2 (show the loading view)
            // are those of PrivateListHandlerAction, the built twin of this kind: posting is
            // skipped when there is no handler or the list is the move-target fragment.
            Handler handler = f.getMessageHandler();
            if (handler != null && !f.isMoveFragment()) {
                handler.post(new FragmentAction(f, 2));
            }
            return Unit.INSTANCE;
         }
      }
   }
}
