/*
 * Binds the views of a debug screen layout rooted at a CoordinatorLayout: a floating button, a
 * switch, tabs, a toolbar and a view pager. inflate builds the tree and passes its root to bind.
 * bind looks up each view by id in a fixed order and builds the binding only if all five are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import np.NPFog;

public final class ActivityNewDebugBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton floatingButton;

    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores the views as given and performs no lookups or checks of its own.
     */
    public ActivityNewDebugBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull FloatingActionButton floatingButton,
                                    @NonNull SwitchCompat switchCompat, @NonNull TabLayout tabLayout,
                                    @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.floatingButton = floatingButton;
        this.switchCompat = switchCompat;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches with addView itself, so the inflater returns the new root
        // rather than the parent, which bind would otherwise receive.
        View root = inflater.inflate(NPFog.d(2124732457), parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewDebugBinding bind(@NonNull View rootView) {
        int id;
        // Each step reassigns id before the lookup so the error path can report it.
        id = 2131362593;
        FloatingActionButton fbFloatingButton = (FloatingActionButton) AppUtils.findViewByIdRecursive(id, rootView);
        if (fbFloatingButton != null) {
            id = 2131363987;
            SwitchCompat swZlDebugScrSwitchCompat = (SwitchCompat) AppUtils.findViewByIdRecursive(id, rootView);
            if (swZlDebugScrSwitchCompat != null) {
                id = 2131364051;
                TabLayout newDebugTabLayout = (TabLayout) AppUtils.findViewByIdRecursive(id, rootView);
                if (newDebugTabLayout != null) {
                    id = 2131364137;
                    Toolbar newDebugToolBar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
                    if (newDebugToolBar != null) {
                        // Shares its id with the view pager in the media viewer binding, but is
                        // cast to the plain ViewPager type here.
                        id = 2131364532;
                        ViewPager newDebugViewPager = (ViewPager) AppUtils.findViewByIdRecursive(id, rootView);
                        if (newDebugViewPager != null) {
                            // The root is cast to CoordinatorLayout only after all lookups
                            // succeed; a root of another type throws ClassCastException here.
                            return new ActivityNewDebugBinding((CoordinatorLayout) rootView, fbFloatingButton,
                                    swZlDebugScrSwitchCompat, newDebugTabLayout, newDebugToolBar,
                                    newDebugViewPager);
                        }
                    }
                }
            }
        }
        // If, say, the tab layout is missing, id holds 2131364051 and that resource's name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
