package app.runnable.tasks;

import gallery.hidepictures.photovault.lockgallery.ActivityComponent;
import gallery.hidepictures.photovault.lockgallery.SingletonComponent;

/**
 * The parts an activity's own component is built from: the app's singleton component and the
 * activity-retained component that outlives configuration changes.
 */
public final class ClickTracker {

    public final SingletonComponent singletonComponent;
    public final ActivityComponent activityComponent;

    public ClickTracker(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }
}
