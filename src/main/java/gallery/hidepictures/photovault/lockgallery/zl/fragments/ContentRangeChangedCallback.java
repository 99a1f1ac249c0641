/*
 * Receives a changed range as start position and item count and forwards it to the
 * ContentFragment's media adapter as notifyItemRangeChanged, returning Unit.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ContentRangeChangedCallback implements Function2 {
   public final ContentFragment fragment;

   public ContentRangeChangedCallback(ContentFragment fragment1) {
      this.fragment = fragment1;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int positionStart = (Integer)first;
      int itemCount = (Integer)second;

      ContentFragment fragment1 = this.fragment;
      // A zero or negative count is dropped, so an empty range never reaches the adapter; a null
      // adapter is also skipped.
      if (itemCount > 0) {
         RecyclerView.Adapter adapter = fragment1.mediaAdapter;
         if (adapter != null) {
            adapter.notifyItemRangeChanged(positionStart, itemCount);
         }
      }

      return Unit.INSTANCE;
   }
}
