/*
 * Contract, extending MainView, through which back presses, view refreshes and touch events are
 * passed to an implementer.
 */
package gallery.hidepictures.photovault.lockgallery.activities;

import android.view.MotionEvent;

import gallery.hidepictures.photovault.lockgallery.business.main.MainView;

public interface ActivityCallbacks extends MainView {
   boolean onBackPressed();

   void refreshView();

   boolean dispatchTouch(MotionEvent event);
}
