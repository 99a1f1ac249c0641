package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import binding.LayoutBinding;

import listeners.ListenerBase;

/**
 * Only keeps the fragment and adds no behaviour to the base callback.
 */
public final class FragmentHolder extends ListenerBase.Callback {
   public final BaseLockFragment<LayoutBinding> fragment;

   public FragmentHolder(BaseLockFragment<LayoutBinding> fragment) {
      this.fragment = fragment;
   }
}
