package scope;

import app.context.Marker;
import app.lifecycle.Releasable;

/**
 * The activity-retained scope's marker (ActivityComponent provider id 0): it lives as long as the
 * retained view model, whose onCleared releases it once the activity is finished for good.
 */
public final class RetainedMarker implements Marker, Releasable {
    private boolean released;

    @Override
    public void release() {
        released = true;
    }

    /** True once the retained scope has been cleared. */
    public boolean isReleased() {
        return released;
    }
}
