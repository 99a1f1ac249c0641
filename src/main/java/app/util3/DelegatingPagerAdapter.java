/*
 * Pager adapter that forwards counting, view matching, state saving, update hooks and observer
 * registration to a wrapped adapter. Changes the delegate reports reach this adapter's base
 * observers through DelegateObserver, which calls the superclass notifyDataSetChanged directly.
 */
package app.util3;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.pager.PagerAdapterBase;

public class DelegatingPagerAdapter extends PagerAdapterBase {

   public final PagerAdapterBase delegate;

   /**
    * Wraps another adapter and forwards calls to it. Data changes reported by the
    * delegate are re-broadcast by this adapter.
    */
   public DelegatingPagerAdapter(final PagerAdapterBase delegate) {
      this.delegate = delegate;
      // Registered once and never removed, so the delegate keeps this adapter reachable for as
      // long as it lives.
      delegate.registerDataSetObserver(new DelegateObserver(this));
   }

   @Override @Deprecated
   public final void finishUpdateLegacy(final android.view.ViewGroup container) {
      // Any throwable from the delegate's finish hooks is swallowed, so a failure there never
      // propagates to the pager.
      try {
         delegate.finishUpdateLegacy(container);
      } catch (final Throwable e) {

      }
   }

   @Override
   public final void finishUpdate(final ViewPager container) {
      try {
         delegate.finishUpdate(container);
      } catch (final Throwable e) {

      }
   }

   @Override
   public final int getCount() {
      return delegate.getCount();
   }

   @Override
   public final boolean isViewFromObject(final android.view.View view, final Object object) {
      return delegate.isViewFromObject(view, object);
   }

   @Override
   public final void notifyDataSetChanged() {
      // Goes to the delegate; if it notifies its registered observers, DelegateObserver then
      // notifies this adapter's base observers.
      delegate.notifyDataSetChanged();
   }

   @Override
   public final void registerDataSetObserver(final android.database.DataSetObserver observer) {
      delegate.registerDataSetObserver(observer);
   }

   @Override
   public final void restoreState(final android.os.Parcelable state, final ClassLoader loader) {
      delegate.restoreState(state, loader);
   }

   @Override
   public final android.os.Parcelable saveState() {
      return delegate.saveState();
   }

   @Override
   @Deprecated
   public final void startUpdateLegacy(final android.view.ViewGroup container) {
      delegate.startUpdateLegacy(container);
   }

   @Override
   public final void startUpdate(final ViewPager viewPager) {
      delegate.startUpdate(viewPager);
   }

   @Override
   public final void unregisterDataSetObserver(final TabLayout.e_2 observer) {
      delegate.unregisterDataSetObserver(observer);
   }

   // Notifies this adapter's own observers, bypassing the delegate
   private void notifyBaseDataSetChanged() {
      // Calling the overridden notifyDataSetChanged here would send the change back to the
      // delegate and loop; super skips the override.
      super.notifyDataSetChanged();
   }

   public static final class DelegateObserver extends DataSetObserver {

      public final DelegatingPagerAdapter owner;

      public DelegateObserver(final DelegatingPagerAdapter owner) {
         this.owner = owner;
      }

      @Override
      public final void onChanged() {
         // A null owner makes change notifications a no-op.
         if (owner != null) {
            owner.notifyBaseDataSetChanged();
         }
      }

      @Override
      public final void onInvalidated() {
         // Invalidation is handled exactly like a change.
         onChanged();
      }
   }
}
