package app.dispatch6;

import android.view.View;

/**
 * Stand-in for the myTarget SDK's internal controls panel of a banner (u_2.f), which no registry
 * serves. It shows nothing: it is never visible, and updating its views does nothing.
 */
public class DialogViews {
    public int getVisibility() {
        return View.GONE;
    }

    public void updateViews(int state, View[] views) {
    }
}
