/*
 * Wraps another PagerAdapterBase and forwards every adapter call to it, so the delegate holds the
 * data, views and observers. Change notifications loop back: notifyDataSetChanged here goes to the
 * delegate, and the NotifyObserver registered on the delegate in the constructor then runs the
 * base-class notifyDataSetChanged on this wrapper. Both finishUpdate variants discard any
 * Throwable thrown by the delegate.
 */
package app.helpers;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pager.PagerAdapterBase;

public class DelegatingPagerAdapter extends PagerAdapterBase {

    public final PagerAdapterBase delegate;

    /**
     * Bridges delegate change events into the wrapper's own base-class notification, and keeps the
     * wrapper reachable for as long as the delegate keeps this observer registered.
     */
    public static final class NotifyObserver extends DataSetObserver {

        public final DelegatingPagerAdapter outer;

        public NotifyObserver(DelegatingPagerAdapter outer) {
            this.outer = outer;
        }

        @Override
        public final void onChanged() {
            DelegatingPagerAdapter adapter = outer;
            if (adapter != null) adapter.invokeSuperNotify();
        }

        @Override
        public final void onInvalidated() {
            // Invalidation is handled exactly like a change.
            onChanged();
        }
    }

    public DelegatingPagerAdapter(PagerAdapterBase delegate) {
        this.delegate = delegate;
        // One observer is registered per wrapper, so two wrappers over one delegate register two
        // observers.
        delegate.registerDataSetObserver(new NotifyObserver(this));
    }

    private void invokeSuperNotify() {
        // Calls the base implementation directly because the overridden notifyDataSetChanged
        // forwards to the delegate instead.
        super.notifyDataSetChanged();
    }

    @Override
    @Deprecated
    public final void finishUpdateLegacy(ViewGroup viewGroup) {
        try {
            delegate.finishUpdateLegacy(viewGroup);
        } catch (Throwable ignored) { /* swallow */ }
    }

    @Override
    public final void finishUpdate(ViewPager viewPager) {
        try {
            delegate.finishUpdate(viewPager);
        } catch (Throwable ignored) { /* swallow */ }
    }

    @Override
    public final int getCount() {
        return delegate.getCount();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return delegate.isViewFromObject(view, obj);
    }

    @Override
    public final void notifyDataSetChanged() {
        delegate.notifyDataSetChanged();
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        delegate.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        delegate.restoreState(parcelable, classLoader);
    }

    @Override
    public final Parcelable saveState() {
        return delegate.saveState();
    }

    @Override
    @Deprecated
    public final void startUpdateLegacy(ViewGroup viewGroup) {
        delegate.startUpdateLegacy(viewGroup);
    }

    @Override
    public final void startUpdate(ViewPager viewPager) {
        delegate.startUpdate(viewPager);
    }

    @Override
    public final void unregisterDataSetObserver(TabLayout.e_2 tabLayoutOnPageChangeListener) {
        delegate.unregisterDataSetObserver(tabLayoutOnPageChangeListener);
    }
}
