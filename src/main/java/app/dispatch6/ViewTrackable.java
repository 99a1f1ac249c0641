/*
 * Lets a view and its child views be registered for tracking, exposes a stat tracker and lets the
 * view be unregistered.
 */
package app.dispatch6;

import android.view.View;

import java.util.List;

import app.config.StatTracker;
import app.views.ViewHolder;

public interface ViewTrackable {
   void trackView(View view, List views, int type, ViewHolder holder);

   StatTracker getStatTracker();

   void unregisterView();
}
