package app.dispatch6;

import android.content.Context;

/**
 * Stand-in for the myTarget SDK's internal view controller of an ad slot (g5_2.d), which no
 * registry serves. It loads no ad: it holds no context and its calls do nothing.
 */
public class AdViewController {
    public Context getContext() {
        return null;
    }

    public void setActive(boolean active) {
    }

    public void reset() {
    }

    public void refresh() {
    }
}
