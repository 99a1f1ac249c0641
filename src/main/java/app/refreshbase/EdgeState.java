package app.refreshbase;

import android.graphics.PointF;

/**
 * What the refresh content's scroll checks read: the point of the touch being handled (null when no
 * touch is in progress, so no child is searched) and whether loading more is allowed when the
 * content does not fill the view.
 */
public class EdgeState {
    public PointF touchState;
    public boolean enabled;
}
