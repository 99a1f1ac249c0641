/*
 * Subclass of ListenerBase.Callback that only keeps a reference to a BaseLockFragment; it
 * overrides nothing and adds no behavior.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import androidx.viewbinding.ViewBinding;

import listeners.ListenerBase;

public final class FragmentHolder extends ListenerBase.Callback {
   public final BaseLockFragment<ViewBinding> fragment;

   public FragmentHolder(BaseLockFragment<ViewBinding> fragment) {
      this.fragment = fragment;
   }
}
