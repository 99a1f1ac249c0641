/*
 * Callback whose invoke inflates a new ActivityCleanOverviewBinding from the held activity's
 * layout inflater; each call produces a separate binding, so how often it runs is up to the
 * caller.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCleanOverviewBinding;

import of.Callback;

public final class OverviewBindingFactory implements Callback {
    public final CleanResultActivity activity;

    public OverviewBindingFactory(CleanResultActivity activity2) {
        activity = activity2;
    }

    @Override
    public final Object invoke() {
        int i = CleanResultActivity.DEFAULT_INT;
        return ActivityCleanOverviewBinding.inflate(activity.getLayoutInflater());
    }
}
